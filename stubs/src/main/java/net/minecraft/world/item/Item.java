// Stand-in for a game item type; its id is its key in BuiltInRegistries.ITEM.
package net.minecraft.world.item;

public class Item {
}
