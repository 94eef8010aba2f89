import java.lang.invoke.MethodHandles;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;

/** Starts Casino in MicroEmulator as the host does and reaches into the running game. */
final class Host {
    static Object canvas;

    /** Starts the MIDlet headless with the game's classes and resources from target/classes. */
    static void start(String... extra) throws Exception {
        // The 240 x 320 screen matches the coordinates that the tests tap. The in-memory record
        // store lasts only as long as the JVM.
        String[] base = { "--rms", "memory", "--resizableDevice", "240", "320", "--appclasspath", "target/classes",
                "--propertiesjad", "casino.jad" };
        String[] args = new String[base.length + extra.length + 1];
        System.arraycopy(base, 0, args, 0, base.length);
        System.arraycopy(extra, 0, args, base.length, extra.length);
        // The MIDlet's class name goes last, after all the options.
        args[args.length - 1] = "Casino";
        org.microemu.app.Headless.main(args);
        // Up to 10 s (200 x 50 ms) for the first screen to be set. That Displayable is taken as
        // the game's canvas.
        for (int i = 0; i < 200 && canvas == null; i++) {
            Thread.sleep(50);
            if (MIDletBridge.getMIDletAccess() != null && display().getCurrent() != null)
                canvas = display().getCurrent();
        }
        if (canvas == null) throw new AssertionError("the MIDlet did not start");
    }

    /** Starts with the given Force-Language in the JAD. */
    static void startIn(String lang) throws Exception {
        Path jad = Paths.get("target/casino-" + lang + ".jad");
        Files.createDirectories(jad.getParent());
        Files.write(jad, new String(Files.readAllBytes(Paths.get("casino.jad")))
                .replace("Force-Language: EN", "Force-Language: " + lang).getBytes());
        start("--propertiesjad", jad.toString()); // the second --propertiesjad wins
    }

    /** Starts with a Force-Language other than EN/DE/FR/ES: the language menu comes first. */
    static void startOnLanguageMenu() throws Exception {
        startIn("XX");
        screen(0);
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static Class<?> type(String name) throws Exception {
        // The game's classes come from the MIDlet's class loader, so they must be loaded through
        // it and not the test's own.
        return Class.forName(name, true, canvas.getClass().getClassLoader());
    }

    static Field field(String cls, String name) throws Exception {
        Field f = type(cls).getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** A static field of a game class, or a field of the canvas. */
    static Object get(String cls, String name) throws Exception {
        // Field.get ignores its argument for a static field, so passing the canvas serves static
        // and instance fields alike.
        return field(cls, name).get(canvas);
    }

    static int i(String name) throws Exception {
        return ((Number) get("GameCanvas", name)).intValue();
    }

    static int at(String name, int index) throws Exception {
        return java.lang.reflect.Array.getInt(get("GameCanvas", name), index);
    }

    /** The running table's state (CardGame.tableState). */
    static int tableState() throws Exception {
        return ((Number) get("CardGame", "tableState")).intValue();
    }

    static long money() throws Exception {
        return ((long[]) get("GameCanvas", "money"))[0];
    }

    static void set(String cls, String name, Object value) throws Exception {
        field(cls, name).set(canvas, value);
    }

    /** Calls a game method, static on a Class or of an object, through a method handle
     *  (plain reflection fails after 15 calls inside the MIDlet's class loader). */
    static Object call(Object target, String name, Object... args) throws Exception {
        boolean stat = target instanceof Class;
        // Matches by name and argument count only, searching from the class up through
        // superclasses. The first match wins, so overloads with equal counts cannot be told apart.
        for (Class<?> k = stat ? (Class<?>) target : target.getClass(); k != null; k = k.getSuperclass())
            for (Method m : k.getDeclaredMethods())
                if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                    m.setAccessible(true);
                    // An unreflected instance method takes its receiver as the first argument.
                    Object[] all = new Object[args.length + (stat ? 0 : 1)];
                    if (!stat) all[0] = target;
                    System.arraycopy(args, 0, all, stat ? 0 : 1, args.length);
                    try {
                        return MethodHandles.lookup().unreflect(m).invokeWithArguments(all);
                    } catch (Exception | Error e) {
                        throw e;
                    } catch (Throwable t) {
                        throw new RuntimeException(t);
                    }
                }
        throw new NoSuchMethodException(name);
    }

    /** Presses and releases a key as the phone does, then lets a few frames pass. */
    static void key(int code) throws Exception {
        display().keyPressed(code);
        display().keyReleased(code);
        frames(3);
    }

    static void tap(int x, int y) throws Exception {
        display().pointerPressed(x, y);
        display().pointerReleased(x, y);
        frames(3);
    }

    /** Waits for n frames of the game loop (frameDelay ms each). */
    static void frames(int n) throws Exception {
        // Adds 20 ms of slack per frame. With frameDelay 150, three frames take 510 ms.
        Thread.sleep((long) n * (i("frameDelay") + 20));
    }

    interface Check { boolean ok() throws Exception; }

    /** Waits up to ten seconds for a condition of the running game. */
    static void until(String what, Check c) throws Exception {
        for (int i = 0; i < 200; i++) {
            if (c.ok()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    static void screen(int id) throws Exception {
        until("screen " + id + " (at " + i("screenId") + ")", () -> i("screenId") == id);
        frames(2); // a player sees the screen drawn before pressing
    }
}
