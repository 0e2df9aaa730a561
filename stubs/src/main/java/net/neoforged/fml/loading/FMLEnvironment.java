// Stand-in for NeoForge's environment: the host is the client.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public final class FMLEnvironment {
    private FMLEnvironment() {}

    public static Dist getDist() { return Dist.CLIENT; }
}
