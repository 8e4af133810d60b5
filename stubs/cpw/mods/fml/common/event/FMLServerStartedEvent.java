// Stand-in for Forge's FMLServerStartedEvent (Minecraft 1.7.10 host), not the game's code.
package cpw.mods.fml.common.event;

public class FMLServerStartedEvent {}
