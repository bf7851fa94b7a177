// Stand-in for the host's start: does what Forge does to load this mod on Minecraft 1.20.1, and no more.
package standin;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;
import com.elmetor.zhongyanfumotai.EnchantingConfig;
import com.elmetor.zhongyanfumotai.ZhongyanEnchantingTableMod;
import com.elmetor.zhongyanfumotai.network.ModNetwork;

import java.nio.file.Path;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.DigDurabilityEnchantment;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class Host {
    public static final IEventBus MOD_BUS = new EventBus();
    private static final FMLJavaModLoadingContext CONTEXT = new FMLJavaModLoadingContext(MOD_BUS);
    private static final ForgeRegistry<?>[] REGISTRY_ORDER = {ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS,
        ForgeRegistries.ENCHANTMENTS, ForgeRegistries.BLOCK_ENTITY_TYPES, ForgeRegistries.MENU_TYPES};
    private static boolean started;

    private Host() {
    }

    public static void main(String[] args) {
        start(Dist.CLIENT);
        for (ForgeRegistry<?> registry : REGISTRY_ORDER) {
            registry.getEntries().stream()
                    .filter(entry -> !entry.getKey().m_135782_().m_135827_().equals("minecraft"))
                    .forEach(entry -> System.out.println("registered " + registry.getRegistryKey().m_135782_().m_135815_()
                            + " " + entry.getKey().m_135782_()));
        }
        System.out.println("network channel end_enchanting_table:main messages " + ModNetwork.CHANNEL.registeredMessages());
        BuildCreativeModeTabContentsEvent tab = new BuildCreativeModeTabContentsEvent(CreativeModeTabs.f_256791_);
        MOD_BUS.post(tab);
        System.out.println("creative tab " + CreativeModeTabs.f_256791_.m_135782_() + " " + tab.getEntries());
        Path world = Path.of("run", "world");
        loadServerConfigs(world);
        System.out.println("world " + world + " loaded with " + EnchantingConfig.rules());
    }

    // Loads the server configs the mod registered, as Forge does when a world starts; a missing file gives the defaults.
    public static void loadServerConfigs(Path world) {
        Path file = world.resolve("serverconfig").resolve(ZhongyanEnchantingTableMod.MOD_ID + "-server.toml");
        // A missing file is read as empty, so the specs keep their defaults; unlike Forge, no file
        // is written.
        Config values = new TomlParser().parse(file, FileNotFoundAction.READ_NOTHING);
        CONTEXT.serverConfigs().forEach(spec -> spec.load(values));
    }

    // Loads the mod once: its constructor, the register events, common setup, and on a client its setup and renderers.
    public static synchronized void start(Dist dist) {
        if (started) {
            return;
        }
        started = true;
        // Only the few vanilla entries below are registered, where Forge's registries hold every
        // vanilla entry.
        registerVanilla();
        FMLEnvironment.dist = dist;
        new ZhongyanEnchantingTableMod(CONTEXT);
        for (ForgeRegistry<?> registry : REGISTRY_ORDER) {
            MOD_BUS.post(new RegisterEvent(registry));
        }
        FMLCommonSetupEvent commonSetup = new FMLCommonSetupEvent();
        MOD_BUS.post(commonSetup);
        commonSetup.runQueuedWork();
        if (dist.isClient()) {
            FMLClientSetupEvent clientSetup = new FMLClientSetupEvent();
            MOD_BUS.post(clientSetup);
            clientSetup.runQueuedWork();
            MOD_BUS.post(new EntityRenderersEvent.RegisterRenderers());
        }
    }

    private static void registerVanilla() {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("air"), Blocks.AIR);
        ForgeRegistries.BLOCKS.register(new ResourceLocation("bookshelf"), Blocks.BOOKSHELF);
        ForgeRegistries.BLOCKS.register(new ResourceLocation("enchanting_table"), Blocks.f_50201_);
        ForgeRegistries.ITEMS.register(new ResourceLocation("air"), Items.AIR);
        ForgeRegistries.ITEMS.register(new ResourceLocation("book"), Items.f_42517_);
        ForgeRegistries.ITEMS.register(new ResourceLocation("enchanted_book"), Items.f_42690_);
        ForgeRegistries.ITEMS.register(new ResourceLocation("diamond_sword"), Items.DIAMOND_SWORD);
        ForgeRegistries.ITEMS.register(new ResourceLocation("diamond_chestplate"), Items.DIAMOND_CHESTPLATE);
        ForgeRegistries.ENCHANTMENTS.register(new ResourceLocation("sharpness"), new Enchantment(false, false));
        ForgeRegistries.ENCHANTMENTS.register(new ResourceLocation("unbreaking"), new DigDurabilityEnchantment());
        ForgeRegistries.ENCHANTMENTS.register(new ResourceLocation("mending"), new Enchantment(true, false));
        ForgeRegistries.ENCHANTMENTS.register(new ResourceLocation("binding_curse"), new Enchantment(true, true));
    }
}
