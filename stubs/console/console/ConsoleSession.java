/*
 * The console of the start, not part of the app: it starts the shop server stand-in (stubs/server), runs the app in
 * Robolectric (its host here) through Phone, and reads commands on stdin that do the user's part (tap, back, type,
 * follow a link) and the device's part (permissions, a push, a beacon, an NFC tag, a QR code, the Wi-Fi network,
 * the switches). Started by stubs/console/start.sh (see README); `help` lists the commands.
 */
package console;

import android.widget.EditText;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@LooperMode(LooperMode.Mode.PAUSED)
public class ConsoleSession {

    public static void main(String[] args) throws Exception {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) System.setProperty("robolectric.usePreinstrumentedJars", "false");
        String arch = System.getProperty("os.arch");
        if (arch.contains("amd64") || arch.contains("x86")) System.setProperty("robolectric.graphicsMode", "NATIVE");
        for (String a : args) if (a.equals("--resume")) System.setProperty("console.resume", "true");
        if (!Boolean.getBoolean("console.resume")) java.nio.file.Files.deleteIfExists(Paths.get("target/console-state-server.json"));
        boolean free;
        try (ServerSocket s = new ServerSocket(Phone.PORT)) { free = true; } catch (Exception e) { free = false; }
        if (free) shopserver.ShopServer.start(Phone.PORT, Paths.get("stubs/server/data")).keepState(Paths.get("target/console-state-server.json"));
        else System.out.println("(a server already listens on " + Phone.PORT + ": using it)");
        org.junit.runner.Result r = new JUnitCore().run(Request.method(ConsoleSession.class, "session"));
        for (Failure f : r.getFailures()) { System.err.println(f.getTestHeader()); System.err.println(f.getTrace()); }
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    private Phone phone;

    @Test
    public void session() throws Exception {
        phone = new Phone(Boolean.getBoolean("console.resume"));
        System.out.println("READY");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+", 2);
            String arg = w.length > 1 ? w[1] : "";
            try {
                if (!command(w[0], arg)) break;
                phone.pump();
            } catch (Throwable e) {
                System.out.println("ERR " + e);
                for (StackTraceElement el : e.getStackTrace()) if (el.getClassName().startsWith("net.brivivan")) { System.out.println("  at " + el); break; }
            }
            System.out.println("--");
            System.out.flush();
        }
        phone.save();
        System.out.println("bye (the app's data is saved for --resume)");
    }

    private boolean command(String cmd, String arg) throws Exception {
        switch (cmd) {
            case "show": phone.dumpAll(); break;
            case "shot": phone.shot(arg.isEmpty() ? "shot.png" : arg); break;
            case "tap": phone.tap(arg); break;
            case "back": phone.back(); break;
            case "swipe": phone.swipe(arg); break;
            // type replaces the whole text with one setText call, where a keyboard on a device
            // enters it key by key, so a text watcher sees a single change.
            case "type": { String[] a = arg.split("\\s+", 2); ((EditText) phone.find(a[0])).setText(a.length > 1 ? a[1] : ""); break; }
            case "page": phone.page(); break;
            case "link": phone.link(arg); break;
            case "js": phone.js(arg); break;
            case "grant": phone.answerPermissions(arg, true); break;
            case "deny": phone.answerPermissions(arg, false); break;
            case "dismiss": phone.dismissPermissions(); break;
            case "push": phone.push(arg); break;
            case "notification": phone.notification(arg); break;
            case "beacon": { String[] a = arg.split("\\s+"); phone.beacon(Integer.parseInt(a[0]), Integer.parseInt(a[1])); break; }
            case "nfc": phone.nfc(arg); break;
            case "qr": phone.qr(arg); break;
            case "ssid": phone.ssid(arg); break;
            case "location": phone.location(arg.equals("on")); break;
            case "bluetooth": phone.bluetooth(arg.equals("on")); break;
            // Only the top activity is paused and stopped; no home screen activity starts over it.
            case "background": phone.background(true); break;
            case "foreground": phone.background(false); break;
            case "launch": phone.launch(); break;
            case "am": phone.am(arg); break;
            case "open": phone.open(arg); break;
            case "language": phone.language(arg); break;
            case "quit": return false;
            case "": break;
            default:
                System.out.println("show | shot FILE | tap ID-or-TEXT | swipe ID-or-TEXT | back | type ID TEXT | page | link URL | js alert|confirm TEXT\n"
                        + "grant [PERM..] | deny [PERM..] | dismiss | push KEY=VALUE.. | notification [N] | beacon MAJOR MINOR | nfc TEXT | qr TEXT\n"
                        + "ssid NAME | location on|off | bluetooth on|off | background | foreground | launch | am .ACTIVITY KEY=VALUE..\n"
                        + "open URI | language TAG | quit");
        }
        return true;
    }
}
