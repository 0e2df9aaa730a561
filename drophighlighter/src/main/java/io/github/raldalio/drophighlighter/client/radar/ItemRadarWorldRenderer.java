/*
 * Declares an empty radar world renderer class with no members.
 */
package io.github.raldalio.drophighlighter.client.radar;

public class ItemRadarWorldRenderer {}
