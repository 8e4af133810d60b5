// Stand-in for Minecraft 1.7.10's CraftingManager, not the game's code.
package net.minecraft.item.crafting;

import java.util.ArrayList;
import java.util.List;

public class CraftingManager
{
    private static final CraftingManager instance = new CraftingManager();
    /**
     * Starts empty, unlike Minecraft's, which adds the vanilla recipes.
     */
    private final List<IRecipe> recipes = new ArrayList<IRecipe>();

    public static CraftingManager getInstance()
    {
        return instance;
    }

    public List<IRecipe> getRecipeList()
    {
        return recipes;
    }
}
