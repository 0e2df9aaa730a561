// Stand-in for NeoForge's physical sides; the host plays the client.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT
}
