/*
 * Builds and caches a list of the outputs of every registered crafting recipe.
 */
package belvono;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;

public class Utilities
{
    private static ArrayList<ItemStack> recipeItems = new ArrayList();
    public static ArrayList<ItemStack> getItemsWithRecipes()
    {
        // Empty means unfilled, so an empty recipe list is rescanned on every call.
        if(recipeItems.isEmpty())
        {
            Set<ItemStack> recipes = new HashSet();

            for(Object recipeObj : CraftingManager.getInstance().getRecipeList())
            {
                IRecipe recipe = (IRecipe) recipeObj;
                recipes.add(recipe.getRecipeOutput());
            }

            recipeItems.addAll(recipes);
        }

        // The cached list itself is returned, so changes made by callers persist into later calls.
        return recipeItems;
    }
}
