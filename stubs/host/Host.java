// The host example, a stand-in for Minecraft and Fabric Loader starting the game: it makes the
// client (854x480, a real GLFW window), runs the client entrypoints of the mods on the class path
// and shows a plain game screen, then reads commands from standard input, one a line, and renders
// a frame of the current screen after each. The commands are listed in the README.
package host;

import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

public final class Host {
    public final class_310 client = new class_310(854, 480);
    public final class_437 parent = new GameScreen();
    public BufferedImage frame;
    private int mouseX;
    private int mouseY;
    private Robot robot;

    public Host() {
        for (ClientModInitializer mod : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
            mod.onInitializeClient();
        }
        client.method_1507(parent);
        render();
    }

    public static void main(String[] args) throws Exception {
        Host host = new Host();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.strip().equals("quit"); ) {
            if (!line.isBlank()) host.run(line.strip());
        }
        GLFW.glfwTerminate();
        System.exit(0);
    }

    /** Runs one command on the current screen, then renders a frame. */
    public void run(String line) throws Exception {
        String[] words = line.split(" ");
        class_437 screen = client.field_1755;
        switch (words[0]) {
            case "open" -> client.method_1507(FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)
                    .get(0).getModConfigScreenFactory().create(screen));
            case "click" -> {
                move(words);
                // The click goes straight to the screen's mouse handler, not through GLFW mouse
                // callbacks as in Minecraft; only hold and release move the real pointer.
                screen.method_25402(new class_11909(mouseX, mouseY, words.length > 3 ? Integer.parseInt(words[3]) : GLFW.GLFW_MOUSE_BUTTON_LEFT), false);
            }
            case "move" -> move(words);
            case "scroll" -> screen.method_25401(mouseX, mouseY, 0, Double.parseDouble(words[1]));
            case "type" -> line.substring(5).codePoints().forEach(c -> screen.method_25400(new class_11905(c)));
            case "key" -> screen.method_25404(new class_11908(switch (words[1]) {
                case "escape" -> GLFW.GLFW_KEY_ESCAPE;
                case "backspace" -> GLFW.GLFW_KEY_BACKSPACE;
                case "enter" -> GLFW.GLFW_KEY_ENTER;
                default -> throw new IllegalArgumentException("unknown key: " + words[1]);
            }));
            case "join" -> StandInServer.join(client);
            case "hold", "release" -> pressLeftButton(words[0].equals("hold"));
            case "shot" -> ImageIO.write(frame, "png", new File(words[1]));
            default -> System.out.println("unknown command: " + line);
        }
        render();
    }

    private void move(String[] words) {
        mouseX = Integer.parseInt(words[1]);
        mouseY = Integer.parseInt(words[2]);
    }

    /** Presses or lets go of the left button over the GLFW window through the X server. */
    private void pressLeftButton(boolean down) throws Exception {
        if (robot == null) robot = new Robot();
        int[] x = new int[1];
        int[] y = new int[1];
        GLFW.glfwGetWindowPos(client.method_22683().method_4490(), x, y);
        robot.mouseMove(x[0] + mouseX, y[0] + mouseY);
        if (down) robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        else robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        robot.waitForIdle();
        robot.delay(100);
    }

    private void render() {
        GLFW.glfwPollEvents();
        frame = new BufferedImage(854, 480, BufferedImage.TYPE_INT_RGB);
        // The frame is drawn into a BufferedImage through class_332 with a delta of 0, not with
        // OpenGL onto the window as in Minecraft.
        client.field_1755.method_25394(new class_332(frame), mouseX, mouseY, 0);
    }

    /** The game's own screen under the config screen; Escape does not close it. */
    static final class GameScreen extends class_437 {
        GameScreen() {
            super(class_2561.method_43470("Game"));
        }

        @Override
        public void method_25419() {
        }
    }
}
