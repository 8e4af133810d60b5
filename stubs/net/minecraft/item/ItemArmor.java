// Stand-in for Minecraft 1.7.10's ItemArmor, not the game's code.
package net.minecraft.item;

public class ItemArmor extends Item
{
    // 0 helmet, 1 chest, 2 legs, 3 boots
    public final int armorType;

    public ItemArmor(int armorType)
    {
        this.armorType = armorType;
    }
}
