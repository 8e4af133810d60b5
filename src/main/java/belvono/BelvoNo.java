/*
 * Loads the numbered structure schematics into a shared static list at pre-init and registers the
 * world generator and one event handler on both the FML and Forge buses. At post-init it scans the
 * item registry for armor whose registry name contains "sus:" and groups the pieces by the name
 * left after removing the part word. For each base name with all four pieces it prints a
 * config-style group line to standard output.
 */
package belvono;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartedEvent;
import cpw.mods.fml.common.registry.GameRegistry;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraftforge.common.MinecraftForge;

import org.apache.logging.log4j.Logger;

@Mod(useMetadata = true, modid = "BelvoNo", name = "Youtuber Structures", acceptableRemoteVersions = "*")
public class BelvoNo {

	@Mod.Instance("BelvoNo")
	public static BelvoNo instance;

	/**
	 * Filled only in preInit and read by YoutuberWorldGen, which picks from it at random; it holds
	 * only schematics with positive dimensions, and an empty list turns structure generation off.
	 */
	public static List<MCEditSchematic> schematics = new ArrayList<MCEditSchematic>();
	public static Logger logger;

	public static BiMap<Integer, String> mapping1 = HashBiMap.create();
	public static BiMap<Integer, String> mapping2 = HashBiMap.create();
	public static BiMap<Integer, String> mapping3 = HashBiMap.create();
	public static ArrayList<Map.Entry<Integer, String>> mapping4 = new ArrayList<Map.Entry<Integer, String>>();

	// Preload!
	@Mod.EventHandler
	public void preInit(FMLPreInitializationEvent event) {
		logger = event.getModLog();
		// Settings come from the suggested config file; the generator registered below reads
		// YoutuberConfig values such as ODDS, DIMLIST and MINSTRUCTUREDISTANCE.
		YoutuberConfig.init(event.getSuggestedConfigurationFile());

		// Tries 1.schematic through 8.schematic; missing or failed files are logged and skipped,
		// so the list can hold fewer than eight entries, in index order.
		for (int i = 1; i < 9; i++) { // Schematics exist starting from 1
			InputStream stream = getClass().getResourceAsStream("/assets/belvono/" + i + ".schematic");
			if (stream == null) {
				logger.error("Missing schematic asset: /assets/belvono/{}.schematic", i);
				continue;
			}
			try {
				MCEditSchematic schematic = new MCEditSchematic(stream);
				if (schematic.width > 0 && schematic.length > 0 && schematic.height > 0) {
					schematics.add(schematic);
					logger.info("Loaded YouTuber schematic {} ({}x{}x{}).", i, schematic.width, schematic.length, schematic.height);
				} else {
					logger.error("Failed to load schematic {}: invalid dimensions.", i);
				}
			} catch (Exception ex) {
				// Any parse exception drops only this file, and the loop goes on to the next
				// index.
				logger.error("Failed to load schematic {}.", i, ex);
			} finally {
				// The stream is never null here, because the null case already continued above.
				try {
					stream.close();
				} catch (IOException e) {}
			}
		}

		if (schematics.isEmpty()) {
			logger.error("No YouTuber schematics loaded. Structures will not generate.");
		}
		logger.info("YouTuber Structures mods referenced by schematics: {}", MCEditSchematic.modsRequired);

		GameRegistry.registerWorldGenerator(new YoutuberWorldGen(), 0);
		YoutuberEventHandler yeh = new YoutuberEventHandler();
		// The same handler instance goes on both buses, so its listeners get FML bus events as
		// well as Forge bus events.
		FMLCommonHandler.instance().bus().register(yeh);
		MinecraftForge.EVENT_BUS.register(yeh);
	}

	@Mod.EventHandler
	public void postInit(FMLPostInitializationEvent event) {
		// Maps each base armor name to a map from part ("helmet", "chest", "legs", "boots") to the
		// piece's full registry name.
		Map<String, Map<String, String>> list = new HashMap<>();

		for (Object o : Item.itemRegistry) {
			if (!(o instanceof Item)) continue;
			Item i = (Item) o;

			String name = Item.itemRegistry.getNameForObject(i);
			if (name == null) continue;

			if (!name.toLowerCase().contains("sus:")) continue;

			if (!(i instanceof ItemArmor)) continue;
			ItemArmor armor = (ItemArmor) i;

			name = name.replace("sus:", "");
			String part = "";
			// Either the name or armorType picks the part; "helmet" is removed before "helm" so it
			// goes fully. Example: "sus:batmanhelmet" becomes part "helmet" and base "batman". If
			// nothing matches, part stays "".
			if (name.contains("helm") || armor.armorType == 0) {
				part = "helmet";
				name = name.replace("helmet", "").replace("helm", "");
			} else if (name.contains("chest") || armor.armorType == 1) {
				part = "chest";
				name = name.replace("chest", "");
			} else if (name.contains("legs") || armor.armorType == 2) {
				part = "legs";
				name = name.replace("legs", "");
			} else if (name.contains("boots") || armor.armorType == 3) {
				part = "boots";
				name = name.replace("boots", "");
			}

			if (!list.containsKey(name)) list.put(name, new HashMap<String, String>());
			// A later piece with the same base and part replaces the earlier one; the stored value
			// is the unstripped registry name.
			list.get(name).put(part, Item.itemRegistry.getNameForObject(i));
		}

		Iterator<Map.Entry<String, Map<String, String>>> it = list.entrySet().iterator();
		String output = "\n/========== Superheroes ==========\n";
		while (it.hasNext()) {
			Map.Entry<String, Map<String, String>> entry = it.next();
			Map<String, String> val = entry.getValue();
			// Sets missing any of the four parts are skipped.
			if (!(val.containsKey("helmet") && val.containsKey("chest") && val.containsKey("legs") && val.containsKey("boots"))) continue;

			// Example line: "/batman" then
			// "group(ID=sus:batmanhelmet;ID=...;ID=...;ID=...)@luck=0".
			output += "/" + entry.getKey() + "\n";
			output += "group(";
			output += "ID=" + val.get("helmet") + ";";
			output += "ID=" + val.get("chest") + ";";
			output += "ID=" + val.get("legs") + ";";
			output += "ID=" + val.get("boots") + ")";
			output += "@luck=0";
			output += "\n";
		}

		System.out.println(output);
	}

	@Mod.EventHandler
	public void serverInit(FMLServerStartedEvent event) {}
}
