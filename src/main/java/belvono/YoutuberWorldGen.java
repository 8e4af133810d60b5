package belvono;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.IWorldGenerator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.block.Block;
import net.minecraft.block.BlockCactus;
import net.minecraft.block.BlockFlower;
import net.minecraft.block.BlockLeaves;
import net.minecraft.block.BlockLog;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraftforge.common.ChestGenHooks;

/**
 * Chunk-population generator that places one randomly chosen loaded schematic at a chunk's corner,
 * resting on the surface. It only runs on the server, in allowed dimensions and with the
 * configured odds. Placed origins are kept per dimension in a static map to enforce a minimum
 * spacing. Chests in the schematic are filled through a callback with reflected money items,
 * vanilla ingots and gems, dungeon loot rolls gated by chest colour, and copies of craftable
 * items.
 */
public class YoutuberWorldGen implements IWorldGenerator {

	public static Map<Integer, Map<Coordinate, List>> toBeSpawned = new ConcurrentHashMap<>();
	/**
	 * Maps dimension id to the origins of structures placed there. The map is static, so all
	 * generator instances share it, and generate appends to the lists it returns.
	 */
	public static Map<Integer, List<Coordinate>> structures = new ConcurrentHashMap<>();
	/**
	 * Counts nested generate calls on this instance. Calls go ahead while the count is 0 to 5, so
	 * at most six levels run.
	 */
	private int currentlyGenerating = 0;
	private static final int GENERATING_STACK_LIMIT = 5;

	@Override
	public void generate(Random random, int chunkX, int chunkZ, World world, IChunkProvider chunkGenerator, IChunkProvider chunkProvider) {

		if (!FMLCommonHandler.instance().getEffectiveSide().isServer()) return;
		if (currentlyGenerating > GENERATING_STACK_LIMIT) return;

		// Test if generating everywhere or if the dimension is on the list
		int dim = world.provider.dimensionId;
		// GENERATEALL skips the dimension whitelist.
		if (!YoutuberConfig.GENERATEALL && !YoutuberConfig.DIMLIST.contains(dim)) return;
		if (BelvoNo.schematics.isEmpty()) return;

		// The count rises only after the cheap early exits. The finally block lowers it again,
		// even on the returns inside try.
		currentlyGenerating++;
		try {
			// Make list and test if too close
			List<Coordinate> structureList = getStructureList(dim);
			// Spacing is checked before the odds roll, so a rejected chunk uses no random value.
			if (isTooCloseToExistingStructure(structureList, chunkX, chunkZ)) return;

			if (!(random.nextDouble() < YoutuberConfig.ODDS)) return; // Odds check!

			MCEditSchematic schematic = BelvoNo.schematics.get(random.nextInt(BelvoNo.schematics.size()));
			if (schematic == null || schematic.width <= 0 || schematic.length <= 0 || schematic.height <= 0) return;

			// Chunk to block coordinates: chunkX 3 gives baseX 48.
			int baseX = chunkX * 16;
			int baseZ = chunkZ * 16;
			int baseY = findStructureBaseY(world, baseX, baseZ, schematic);

			schematic.placeInWorld(world, baseX, baseY, baseZ, random, new MCEditSchematic.ChestPopulator() {
				@Override
				public void populate(TileEntityChest chest, Random rand, int color) {
					populateChest(chest, rand, color);
				}
			});

			// Recorded only after placeInWorld returns. A throw skips it, so failed placements do
			// not block nearby chunks.
			structureList.add(new Coordinate(baseX, baseY, baseZ));
			BelvoNo.logger.info("Placed YouTuber structure {} at {}, {}, {}.", (schematic.width + "x" + schematic.length + "x" + schematic.height), baseX, baseY, baseZ);
		} catch (Throwable ex) {
			BelvoNo.logger.error("Failed to spawn YouTuber structure in chunk " + chunkX + "," + chunkZ, ex);
		} finally {
			currentlyGenerating--;
		}
	}

	private static boolean isAir(Block block) {
		return block == null || block == Blocks.air;
	}

	private static int getTopSolidY(World world, int worldX, int worldZ) {
		Chunk chunk = world.getChunkFromBlockCoords(worldX, worldZ);
		// Masking gives the local column even for negative coordinates: -1 & 15 = 15.
		int localX = worldX & 15;
		int localZ = worldZ & 15;
		int y = chunk.getHeightValue(localX, localZ);
		Block block = chunk.getBlock(localX, y, localZ);

		// Climbs from the heightmap value to the first air block, then walks down through air and
		// through cactus, logs, leaves and flowers. It returns the first other block below, or
		// stops at y 1.
		while (!isAir(block)) {
			y++;
			block = chunk.getBlock(localX, y, localZ);
		}
		while ((isAir(block) || block instanceof BlockCactus || block instanceof BlockLog || block instanceof BlockLeaves || block instanceof BlockFlower) && y > 1) {
			y--;
			block = chunk.getBlock(localX, y, localZ);
		}
		return y;
	}

	private static int findStructureBaseY(World world, int baseX, int baseZ, MCEditSchematic schematic) {
		// The ground height is sampled at the schematic's centre column: width 9 gives anchorX =
		// baseX + 4.
		int anchorX = baseX + (schematic.width / 2);
		int anchorZ = baseZ + (schematic.length / 2);
		return getTopSolidY(world, anchorX, anchorZ);
	}

	private static boolean isTooCloseToExistingStructure(List<Coordinate> structureList, int chunkX, int chunkZ) {
		if (structureList == null || structureList.isEmpty()) return false;
		for (Coordinate coord : structureList) {
			// A single stored structure closer than MINSTRUCTUREDISTANCE is enough to reject the
			// chunk.
			if (coord.distanceToChunk(chunkX, chunkZ) < YoutuberConfig.MINSTRUCTUREDISTANCE) return true;
		}
		return false;
	}

	private static List<Coordinate> getStructureList(int dimensionId) {
		if (!structures.containsKey(dimensionId)) structures.put(dimensionId, new ArrayList<Coordinate>());
		return structures.get(dimensionId);
	}

	/**
	 * Drops every entry at 0,0,0 from every dimension's list.
	 */
	public static void sanitizeLoadedStructureData() {
		for (List<Coordinate> list : structures.values()) {
			if (list == null) continue;
			Iterator<Coordinate> it = list.iterator();
			while (it.hasNext()) {
				Coordinate coord = it.next();
				if (coord.getX() == 0 && coord.getY() == 0 && coord.getZ() == 0) {
					it.remove();
				}
			}
		}
	}

	Item money;
	/**
	 * Makes the reflective lookup run at most once per instance, even when it fails and money
	 * stays null.
	 */
	boolean checkedMoney = false;

	private void populateChest(TileEntityChest chestTE, Random random, int color) {
		if (chestTE == null) return;

		if (money == null && !checkedMoney) {
			checkedMoney = true;
			try {
				// Reads the static field Money from that class. Any failure leaves money null, so
				// the money rolls below place nothing.
				money = (Item) Class.forName("supercat765.Youtubers.YTItems").getField("Money").get(null);
			} catch (Throwable e) {}
		}

		// 1 to 10 money stacks, each of size 1 to 8 and damage 0 to 3, go into random slots. Later
		// stacks may overwrite earlier ones.
		int count = random.nextInt(10) + 1;
		for (int a = 0; a < count; a++) {
			if (money != null) {
				chestTE.setInventorySlotContents(random.nextInt(chestTE.getSizeInventory()), new ItemStack(money, random.nextInt(8) + 1, random.nextInt(4)));
			}
		}

		// Independent chances: iron 1 in 7, gold ingot 1 in 10, gold block 1 in 10, diamond 1 in
		// 15.
		if (random.nextInt(7) == 0) {
			chestTE.setInventorySlotContents(random.nextInt(chestTE.getSizeInventory()), new ItemStack(Items.iron_ingot, random.nextInt(18) + 1));
		}
		if (random.nextInt(10) == 0) {
			chestTE.setInventorySlotContents(random.nextInt(chestTE.getSizeInventory()), new ItemStack(Items.gold_ingot, random.nextInt(5) + 1));
		}
		if (random.nextInt(10) == 0) {
			chestTE.setInventorySlotContents(random.nextInt(chestTE.getSizeInventory()), new ItemStack(Blocks.gold_block, random.nextInt(5) + 1));
		}
		if (random.nextInt(15) == 0) {
			chestTE.setInventorySlotContents(random.nextInt(chestTE.getSizeInventory()), new ItemStack(Items.diamond, random.nextInt(3) + 1));
		}

		// Colour 15 gets rare, uncommon and common rolls, because 15 > 7 too. Colours 8 to 14 get
		// uncommon and common rolls, and 0 to 7 get common rolls only.
		if (color == 15) {
			for (int j = 0; j < YoutuberConfig.RAREROLLCOUNT; j++) {
				if (!(random.nextFloat() < YoutuberConfig.RAREODDS)) continue;
				chestTE.setInventorySlotContents(random.nextInt(chestTE.getSizeInventory()), ChestGenHooks.getOneItem("dungeonChest", random));
			}
		}
		if (color > 7) {
			for (int j = 0; j < YoutuberConfig.UNCOMMONROLLCOUNT; j++) {
				if (!(random.nextFloat() < YoutuberConfig.UNCOMMONODDS)) continue;
				chestTE.setInventorySlotContents(random.nextInt(chestTE.getSizeInventory()), ChestGenHooks.getOneItem("dungeonChest", random));
			}
		}
		for (int j = 0; j < YoutuberConfig.COMMONROLLCOUNT; j++) {
			if (!(random.nextFloat() < YoutuberConfig.COMMONODDS)) continue;
			chestTE.setInventorySlotContents(random.nextInt(chestTE.getSizeInventory()), ChestGenHooks.getOneItem("dungeonChest", random));
		}
		// Every chest gets at least this one dungeon loot item.
		chestTE.setInventorySlotContents(random.nextInt(chestTE.getSizeInventory()), ChestGenHooks.getOneItem("dungeonChest", random));

		// Colour 15 also gets 1 to 8 copies of random items from the recipe list. Copying keeps
		// the list's own stacks out of the chest, and an empty list adds nothing.
		if (color == 15) {
			count = random.nextInt(8) + 1;
			for (int a = 0; a < count; a++) {
				ArrayList<ItemStack> list = Utilities.getItemsWithRecipes();
				if (list.isEmpty()) continue;
				ItemStack item = list.get(random.nextInt(list.size()));
				if (item != null) {
					chestTE.setInventorySlotContents(random.nextInt(chestTE.getSizeInventory()), item.copy());
				}
			}
		}
	}
}
