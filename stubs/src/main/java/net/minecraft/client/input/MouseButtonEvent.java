// Stand-in for a mouse click on the GUI.
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y) {
}
