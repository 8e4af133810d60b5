/*
 * Checks that dimension 0's structure record survives a save and a load posted as WorldEvents on
 * the Forge bus. Each test gets a fresh stub server and temporary world folder. It fills
 * YoutuberWorldGen.structures, posts Save, changes the record, posts Load and reads the x values
 * back through YoutuberWorldGenTest.placedX.
 */
package belvono;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class YoutuberEventHandlerTest
{
    @TempDir
    static File gameDirectory;
    @TempDir
    File worldDirectory;
    MinecraftServer server;

    @BeforeAll
    static void preInit()
    {
        new BelvoNo().preInit(new FMLPreInitializationEvent("BelvoNo", new File(gameDirectory, "config")));
    }

    @BeforeEach
    void startServer()
    {
        // The stub makes each new server the one getServer returns and creates its world folder.
        server = new MinecraftServer(worldDirectory);
    }

    static void structures(Coordinate... coordinates)
    {
        YoutuberWorldGen.structures.clear();
        YoutuberWorldGen.structures.put(0, new ArrayList<Coordinate>(Arrays.asList(coordinates)));
    }

    void save(int dimension)
    {
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Save(server.worldServerForDimension(dimension)));
    }

    void load(int dimension)
    {
        World world = server.worldServerForDimension(dimension);
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(world));
    }

    @Test
    void savedStructuresAreLoadedBack()
    {
        structures(new Coordinate(32, 3, 48));
        save(0);
        YoutuberWorldGen.structures.clear();
        load(0);
        assertEquals(Arrays.asList(32), YoutuberWorldGenTest.placedX());
    }

    @Test
    void aSecondSaveKeepsTheFirstAsOldWhichLoadFallsBackTo()
    {
        structures(new Coordinate(16, 3, 0));
        save(0);
        structures(new Coordinate(16, 3, 0), new Coordinate(320, 3, 0));
        save(0);
        // After two saves, deleting BelvoNo.dat is expected to leave the older file from the first
        // save, which held only x 16.
        assertTrue(new File(worldDirectory, "BelvoNo.dat").delete());
        load(0);
        assertEquals(Arrays.asList(16), YoutuberWorldGenTest.placedX());
    }

    @Test
    void loadDropsOriginEntriesAndOtherDimensionsAreIgnored()
    {
        structures(new Coordinate(0, 0, 0), new Coordinate(16, 3, 0));
        save(-1);
        // A save from dimension -1 writes no file.
        assertFalse(new File(worldDirectory, "BelvoNo.dat").exists());
        save(0);

        structures(new Coordinate(64, 3, 0));
        load(-1);
        // A load for dimension -1 leaves the record as it was, so 64 stays.
        assertEquals(Arrays.asList(64), YoutuberWorldGenTest.placedX());
        load(0);
        // The (0, 0, 0) entry is expected to be dropped on load, leaving 16.
        assertEquals(Arrays.asList(16), YoutuberWorldGenTest.placedX());
    }
}
