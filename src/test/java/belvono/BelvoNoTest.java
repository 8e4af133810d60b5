package belvono;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BelvoNoTest
{
    @TempDir
    static File gameDirectory;

    @BeforeAll
    static void preInit()
    {
        new BelvoNo().preInit(new FMLPreInitializationEvent("BelvoNo", new File(gameDirectory, "config")));
    }

    @Test
    void configIsWrittenWithDefaultsAndReadBackAsEdited() throws Exception
    {
        Path file = new File(gameDirectory, "config/BelvoNo.cfg").toPath();
        String defaults = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        assertTrue(defaults.contains("WorldGen.MinimumStructureDistance=200"));
        assertTrue(defaults.contains("WorldGen.Odds=0.0115"));
        assertTrue(defaults.contains("LootControl.Rare.RollCount=3"));

        String edited = defaults.replace("GenerateOverworldOnly=true", "GenerateOverworldOnly=false")
            .replace("GenerateInWorldIDs=0", "GenerateInWorldIDs=0,-1")
            .replace("WorldGen.Odds=0.0115", "WorldGen.Odds=0.02")
            .replace("Rare.RollCount=3", "Rare.RollCount=99");
        Files.write(file, edited.getBytes(StandardCharsets.UTF_8));
        YoutuberConfig.init(file.toFile());

        assertFalse(YoutuberConfig.GENERATEOVERWORLDONLY);
        assertArrayEquals(new int[] {0, -1}, YoutuberConfig.DIMS);
        assertTrue(YoutuberConfig.DIMLIST.contains(-1));
        assertEquals(0.02f, YoutuberConfig.ODDS);
        assertEquals(30, YoutuberConfig.RAREROLLCOUNT);
    }
}
