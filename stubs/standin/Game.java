// Stand-in for Minecraft 1.12.2 and Forge, not the real game: the runner that plays their part.
package standin;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Queue;
import java.util.UUID;

import com.example.shareddamage.ModConfig;
import com.example.shareddamage.SharedDamageMod;
import com.example.shareddamage.backend.ShareBackends;
import com.example.shareddamage.client.ClientLogConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.config.Config;
import net.minecraftforge.common.config.ConfigManager;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;

/**
 * Loads the mod as Forge does, then takes one command a line: join, leave, hurt, heal, food,
 * tick, render, hud, sleep, config, status. The argument {@code server} runs a dedicated server,
 * else a client with its integrated server.
 */
public final class Game {

    private Game() {}

    private static boolean client;
    private static final MinecraftServer server = new MinecraftServer();

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        boot(args.length > 0 && "server".equals(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) run(line);
    }

    /** Sets the proxy for the side, syncs the @Config classes, then calls preInit. */
    public static void boot(boolean dedicated) throws ReflectiveOperationException {
        client = !dedicated;
        FMLCommonHandler.instance().server = server;
        for (Field f : SharedDamageMod.class.getFields()) {
            SidedProxy sided = f.getAnnotation(SidedProxy.class);
            if (sided != null) {
                f.set(null, Class.forName(client ? sided.clientSide() : sided.serverSide()).newInstance());
            }
        }
        ConfigManager.register(ModConfig.class);
        ConfigManager.register(ClientLogConfig.class);
        ConfigManager.sync(SharedDamageMod.MODID, Config.Type.INSTANCE);
        new SharedDamageMod().preInit(new FMLPreInitializationEvent(SharedDamageMod.MODID));
    }

    /** Runs one command line. */
    public static void run(String line) {
        System.out.println("> " + line);
        String[] w = line.trim().split("\\s+");
        Minecraft mc = Minecraft.func_71410_x();
        try {
            if ("tick".equals(w[0])) {
                for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) tick(mc);
            } else if ("render".equals(w[0]) && client) {
                // Posted only on this command, whereas the game posts this overlay event every
                // frame it draws.
                MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(RenderGameOverlayEvent.ElementType.ALL));
            } else if ("hud".equals(w[0]) && client) {
                GameSettings settings = mc.field_71474_y;
                settings.field_74319_N = !settings.field_74319_N;
            } else if ("sleep".equals(w[0])) {
                Thread.sleep((long) (Double.parseDouble(w[1]) * 1000));
            } else if ("config".equals(w[0])) {
                MinecraftForge.EVENT_BUS.post(new ConfigChangedEvent.OnConfigChangedEvent(SharedDamageMod.MODID));
            } else if ("status".equals(w[0])) {
                for (EntityPlayerMP p : server.func_184103_al().func_181057_v()) {
                    System.out.println(p.func_70005_c_() + ": health " + p.func_110143_aJ()
                            + ", food " + p.func_71024_bL().func_75116_a());
                }
            } else if ("join".equals(w[0])) {
                join(mc, w[1]);
            } else if (w[0].matches("leave|hurt|heal|food")) {
                EntityPlayerMP p = player(w[1]);
                if (p == null) System.out.println("unknown player: " + w[1]);
                else if ("leave".equals(w[0])) leave(mc, p);
                else if ("hurt".equals(w[0])) {
                    EntityPlayerMP by = w.length > 3 ? player(w[3]) : null;
                    String type = w.length > 3 ? w[3] : "generic";
                    p.func_70097_a(by != null ? DamageSource.func_76365_a(by) : new DamageSource(type),
                            Float.parseFloat(w[2]));
                } else if ("heal".equals(w[0])) p.func_70691_i(Float.parseFloat(w[2]));
                else ShareBackends.feed(p, Integer.parseInt(w[2]));
            } else {
                System.out.println("unknown command: " + line);
            }
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException | InterruptedException e) {
            System.out.println("bad arguments: " + line);
        }
    }

    private static EntityPlayerMP player(String name) {
        for (EntityPlayerMP p : server.func_184103_al().func_181057_v()) {
            if (p.func_70005_c_().equals(name)) return p;
        }
        return null;
    }

    /** On a client, the player who joins while it has none is the local player, who runs the mod. */
    private static void join(Minecraft mc, String name) {
        if (player(name) != null) {
            System.out.println("already online: " + name);
            return;
        }
        UUID id = UUID.randomUUID();
        // Joining posts no PlayerLoggedInEvent here, and EntityJoinWorldEvent only for the
        // client's local player, while Forge posts both for each player who joins the server.
        server.func_184103_al().func_181057_v().add(new EntityPlayerMP(name, id, server));
        if (client && mc.field_71439_g == null) {
            mc.field_71439_g = new EntityPlayerSP(name, id);
            MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(mc.field_71439_g, new World(true)));
        }
    }

    private static void leave(Minecraft mc, EntityPlayerMP p) {
        server.func_184103_al().func_181057_v().remove(p);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(p));
        if (mc.field_71439_g != null && mc.field_71439_g.func_110124_au().equals(p.func_110124_au())) {
            MinecraftForge.EVENT_BUS.post(new FMLNetworkEvent.ClientDisconnectionFromServerEvent());
            mc.field_71439_g = null;
        }
    }

    /**
     * Ticks only on the tick command and runs server and client in turn on one thread, unlike the
     * game, where the integrated server and the client each tick on a thread of their own.
     */
    private static void tick(Minecraft mc) {
        runTasks(server.tasks);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        for (EntityPlayerMP p : new ArrayList<EntityPlayerMP>(server.func_184103_al().func_181057_v())) {
            // Both phases come back to back with no player update between them, unlike the game,
            // where the player's own update runs between START and END.
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, p));
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, p));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        runTasks(mc.tasks);
    }

    private static void runTasks(Queue<Runnable> tasks) {
        for (Runnable task = tasks.poll(); task != null; task = tasks.poll()) task.run();
    }
}
