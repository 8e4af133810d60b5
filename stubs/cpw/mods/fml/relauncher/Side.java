// Stand-in for Forge's Side (Minecraft 1.7.10 host), not the game's code.
package cpw.mods.fml.relauncher;

public enum Side
{
    CLIENT, SERVER;

    public boolean isServer()
    {
        return this == SERVER;
    }
}
