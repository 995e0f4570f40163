/*
 * Plays an Android device for the app inside Robolectric. A host-side main reads the merged
 * manifest to pick the activity, sets system properties and runs the single JUnit test; that test
 * launches the activity, reads one command a line and prints the screen after each. Activities
 * live in the stack list and are moved through their lifecycles by ActivityControllers, with
 * housekeep launching what the app started and popping what finished. Pickers and permission
 * requests are never screens, only pending state that pick, back, grant and deny answer. An
 * implicit intent that no activity of this app resolves is only listed.
 */
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.*;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.*;
import android.provider.MediaStore;
import android.view.*;
import android.widget.*;
import java.io.*;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.Test;
import org.junit.runner.*;
import org.junit.runner.notification.Failure;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.fakes.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Device runner (the host's part, never part of mvn test): starts the app inside Robolectric on a launcher or any
 * manifest activity and plays commands, one a line, from a file or standard input, printing the screen after each.
 * Started by stubs/device/run (usage there and in the README).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi", shadows = Device.TaskShadow.class)
public class Device {

    // ---------------------------------------------------------------- host side (plain JVM)
    public static void main(String[] args) throws Exception {
        List<String> a = new ArrayList<>(Arrays.asList(args));
        int f = a.indexOf("-f");
        if (f >= 0 && f + 1 < a.size()) {
            System.setProperty("device.file", a.get(f + 1));
            a.subList(f, f + 2).clear();
        }
        boolean start = !a.isEmpty() && a.get(0).equals("start");
        if (start && a.size() < 2) die("usage: run start <Activity> [key=value ...]");
        System.setProperty("device.activity", findActivity(start ? a.get(1) : a.isEmpty() ? null : a.get(0), !start));
        System.setProperty("device.launcher", String.valueOf(!start));
        System.setProperty("device.extras", start ? String.join("\n", a.subList(2, a.size())) : "");
        if (System.getProperty("device.storage") == null)
            System.setProperty("device.storage", Files.createTempDirectory("device-storage").toString());
        Object server = null;
        try {
            Class<?> c = Class.forName("server.StandInServer");
            server = c.getMethod("start", int.class).invoke(null, 0);
            String port = String.valueOf(c.getMethod("port").invoke(server));
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", port);
            System.out.println("server: server.StandInServer on port " + port + " (http.proxyHost=127.0.0.1)");
        } catch (ClassNotFoundException e) {
            System.out.println("server: server.StandInServer is not on the class path; no proxy set");
        }
        Result r = new JUnitCore().run(Device.class);
        for (Failure x : r.getFailures()) {
            System.out.println("ERROR: " + x.getMessage());
            if (!(x.getException() instanceof AssertionError)) x.getException().printStackTrace();
        }
        if (server != null) server.getClass().getMethod("stop").invoke(server);
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    static void die(String msg) { System.out.println(msg); System.exit(2); }

    static boolean compiled(String name) {
        try {
            Class.forName(name, false, Device.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }

    /** The activity (a launcher, or any with launcher false) named so in the manifest that test_config.properties names. */
    static String findActivity(String name, boolean launcher) throws Exception {
        Properties p = new Properties();
        try (InputStream in = ClassLoader.getSystemResourceAsStream("com/android/tools/test_config.properties")) {
            if (in == null) die("no com/android/tools/test_config.properties on the class path");
            p.load(in);
        }
        Element m = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File(p.getProperty("android_merged_manifest"))).getDocumentElement();
        String pkg = m.getAttribute("package");
        Element application = (Element) m.getElementsByTagName("application").item(0);
        String app = application == null ? "" : application.getAttribute("android:name");
        app = app.startsWith(".") ? pkg + app : app;
        // an application class that is not compiled yet (private runs): android.app.Application in its place
        File props = new File(new File(Device.class.getProtectionDomain().getCodeSource().getLocation().toURI()),
                "device/robolectric.properties");
        props.delete();
        if (!app.isEmpty() && !compiled(app)) {
            System.out.println("note: application class " + app + " is not compiled; running with android.app.Application");
            Files.writeString(props.toPath(), "application=android.app.Application\n");
        }
        List<String> all = new ArrayList<>(), launchers = new ArrayList<>();
        NodeList acts = m.getElementsByTagName("activity");
        for (int i = 0; i < acts.getLength(); i++) {
            Element e = (Element) acts.item(i);
            String n = e.getAttribute("android:name"), filters = " ";
            n = n.startsWith(".") ? pkg + n : n.contains(".") ? n : pkg + "." + n;
            all.add(n);
            NodeList kids = e.getElementsByTagName("*");
            for (int k = 0; k < kids.getLength(); k++) filters += ((Element) kids.item(k)).getAttribute("android:name") + " ";
            if (filters.contains(" android.intent.action.MAIN ") && filters.contains(" android.intent.category.LAUNCHER "))
                launchers.add(n);
        }
        List<String> pool = launcher ? launchers : all;
        String found = name == null && !pool.isEmpty() ? pool.get(0) : null;
        for (String n : pool)
            if (found == null && name != null && (n.equals(name) || n.endsWith("." + name))) found = n;
        if (found == null && !launcher && name.contains(".") && compiled(name)) {
            System.out.println("note: " + name + " is not in the manifest");
            found = name;
        }
        if (found == null) die("no " + (launcher ? "launcher" : "activity") + " named " + name + "; the manifest has: " + pool);
        if (!compiled(found)) die(found + " is not compiled (yet)");
        return found;
    }

    /** finishAffinity / finishAndRemoveTask close the whole task (Robolectric finishes only the one activity). */
    @Implements(Activity.class)
    public static class TaskShadow extends ShadowActivity {
        static boolean task;

        @Implementation protected void finishAffinity() { super.finishAffinity(); task = true; }
        @Implementation protected void finishAndRemoveTask() { super.finishAndRemoveTask(); task = true; }
    }

    // ---------------------------------------------------------------- device side (inside Robolectric)
    static class Entry { // one activity of the back stack; caller/intent/code: who started it for a result
        ActivityController<? extends Activity> ctl;
        Activity act;
        Entry caller;
        Intent intent;
        int code;
        boolean paused, stopped;
    }

    static class DeviceError extends RuntimeException {
        DeviceError(String m) { super(m); }
    }

    interface Step { void run() throws Exception; }

    static final Set<String> DECOR = new HashSet<>(Arrays.asList("content", "action_bar_root", "decor_content_parent",
            "action_bar_container", "action_bar", "action_context_bar", "action_mode_bar_stub", "statusBarBackground",
            "navigationBarBackground", "parentPanel", "topPanel", "contentPanel", "scrollView", "customPanel", "buttonPanel",
            "title_template", "textSpacerNoButtons", "textSpacerNoTitle", "scrollIndicatorUp", "scrollIndicatorDown",
            "spacer", "custom", "select_dialog_listview", "action_bar_activity_content"));

    Application app;
    final List<Entry> stack = new ArrayList<>();
    final List<String> events = new ArrayList<>();
    Entry pickerCaller; // an open picker (another app's screen): its intent, request code and the activity waiting
    Intent picker, pickerInner;
    int toastsSeen, unitySeen, failures;
    final String proxyPort = System.getProperty("http.proxyPort");

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        File ext = new File(System.getProperty("device.storage"));
        ext.mkdirs();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(ext.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(ext.toPath());
        Robolectric.setupContentProvider(Media.class, "media");
        Robolectric.setupContentProvider(Picked.class, "device.files");
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo( // every source plays
                Media.duration(new File(String.valueOf((Object) ReflectionHelpers.getField(ds, "dataSource")))), 0));
        net(!"off".equals(System.getenv("DEVICE_NET")));
        System.out.println("storage: " + Environment.getExternalStorageDirectory());
        Intent in = new Intent(Intent.ACTION_MAIN).setClassName(app, System.getProperty("device.activity"));
        if (Boolean.getBoolean("device.launcher")) in.addCategory(Intent.CATEGORY_LAUNCHER);
        for (String kv : System.getProperty("device.extras").split("\n"))
            if (kv.contains("=")) in.putExtra(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
        step(() -> launch(in, null, -1));
        screen();
        String file = System.getProperty("device.file");
        BufferedReader r = new BufferedReader(file != null ? new FileReader(file) : new InputStreamReader(System.in));
        for (String line; !stack.isEmpty() && (line = r.readLine()) != null; ) {
            String l = line.trim();
            if (l.isEmpty() || l.startsWith("#")) continue;
            System.out.println("> " + l);
            step(() -> command(l));
            screen();
        }
        if (stack.isEmpty()) System.out.println("no activity left: the app has closed");
        if (failures > 0) throw new AssertionError(failures + " command(s) failed");
    }

    void step(Step s) {
        for (Step x : new Step[] {s, this::settle})
            try {
                x.run();
            } catch (Throwable t) {
                fail(t);
            }
    }

    void fail(Throwable t) {
        failures++;
        while (t.getCause() != null && t.getCause() != t && !(t instanceof DeviceError)) t = t.getCause();
        System.out.println("ERROR: " + (t instanceof DeviceError ? t.getMessage() : t.toString()));
        int n = 0;
        for (StackTraceElement e : t instanceof DeviceError ? new StackTraceElement[0] : t.getStackTrace())
            if (!e.getClassName().matches("(java|jdk|sun|org\\.junit|org\\.robolectric|device)\\..*") && n++ < 8)
                System.out.println("    at " + e);
    }

    void command(String line) throws Exception {
        String[] p = line.split("\\s+", 2);
        String cmd = p[0], arg = p.length > 1 ? p[1].trim() : "";
        if (cmd.equals("back") && answerPermissions(false)) return; // Back on the system's permission dialog denies
        // Any other command first grants every pending request, as if the user had accepted the
        // system dialog. On a device that dialog would cover the screen, and no command could
        // reach the app until it was answered.
        if (!cmd.matches("deny|grant|net")) answerPermissions(true); // net leaves the request pending
        switch (cmd) {
            case "tap": tap(arg); break;
            case "type": String[] q = arg.split("\\s+", 2); type(q[0], q.length > 1 ? q[1] : ""); break;
            case "touch": case "drag":
                java.util.regex.Matcher m = java.util.regex.Pattern.compile(cmd.equals("touch")
                        ? "(.+)\\s+(-?[\\d.]+)%?\\s+(-?[\\d.]+)%?" : "(.+?)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)(\\s+hold)?").matcher(arg);
                if (!m.matches()) throw new DeviceError("usage: " + (cmd.equals("touch") ? "touch <name> <x%> <y%>" : "drag <name> <dx> <dy> [hold]"));
                float a = Float.parseFloat(m.group(2)), b = Float.parseFloat(m.group(3));
                if (cmd.equals("touch")) touch(m.group(1), a, b);
                else drag(m.group(1), a, b, m.group(4) != null);
                break;
            case "back": back(); break;
            case "menu": menu(arg); break;
            case "pick": pick(new File(arg).getAbsoluteFile()); break;
            case "grant": case "deny":
                if (!answerPermissions(cmd.equals("grant"))) throw new DeviceError("no permission request is pending");
                break;
            case "net": net(!arg.equals("off")); break;
            case "media": media(new File(arg).getAbsoluteFile()); break;
            case "wait": waitMs(Long.parseLong(arg)); break;
            case "screen": break;
            case "shot": shot(new File(arg).getAbsoluteFile()); break;
            default: throw new DeviceError("unknown command: " + cmd);
        }
    }

    // ---------------------------------------------------------------- activities
    Entry top() {
        if (stack.isEmpty()) throw new DeviceError("no activity");
        return stack.get(stack.size() - 1);
    }

    void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        housekeep();
    }

    /** After each command: 500 ms of device time (delayed posts, animations), launching what was started. */
    void settle() {
        housekeep();
        for (int i = 0; i < 10; i++) idle(50);
    }

    /** Real time passes (background threads work); the main looper runs in small steps meanwhile. */
    void waitMs(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms, last = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            Thread.sleep(Math.min(20, Math.max(1, end - System.currentTimeMillis())));
            long now = System.currentTimeMillis();
            idle(now - last);
            last = now;
        }
    }

    /** Launches the activities started since the last look and removes the finished ones. */
    void housekeep() {
        Object instr = Shadow.extract(((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation());
        for (int guard = 0; guard < 50; guard++) {
            List<ShadowActivity.IntentForResult> started = new ArrayList<>();
            for (Object r; (r = ReflectionHelpers.callInstanceMethod(instr, "getNextStartedActivityForResult")) != null; )
                started.add(0, (ShadowActivity.IntentForResult) r); // Robolectric hands out the newest first
            while (shadowOf(app).getNextStartedActivity() != null) ;
            // Services are only listed, never created or started, unlike on a device.
            for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; ) events.add("service started: " + describe(s));
            for (ShadowActivity.IntentForResult r : started) started(r.intent, r.requestCode);
            if (TaskShadow.task) for (Entry e : stack) e.act.finish();
            TaskShadow.task = false;
            int fin = stack.size() - 1;
            while (fin >= 0 && !stack.get(fin).act.isFinishing()) fin--;
            if (fin >= 0) pop(fin);
            else if (started.isEmpty()) return;
        }
    }

    void started(Intent in, int code) {
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(in.getAction())) return; // answered by grant/deny
        events.add("intent: " + describe(in) + (code >= 0 ? " (for result " + code + ")" : ""));
        Intent inner = Intent.ACTION_CHOOSER.equals(in.getAction()) && in.getParcelableExtra(Intent.EXTRA_INTENT) != null
                ? (Intent) in.getParcelableExtra(Intent.EXTRA_INTENT) : in;
        // Unlike a device, where a picker or camera app would open, no screen is shown for a pick,
        // get-content, open-document or capture intent started for a result. The caller is paused
        // and stopped as if covered, and the request waits in picker until pick or back answers
        // it; behind a chooser, the wrapped intent decides.
        if (code >= 0 && !stack.isEmpty()
                && String.valueOf(inner.getAction()).matches(".*\\.(PICK|GET_CONTENT|OPEN_DOCUMENT|IMAGE_CAPTURE|VIDEO_CAPTURE)")) {
            picker = in;
            pickerInner = inner;
            pickerCaller = top();
            suspend(pickerCaller);
            return;
        }
        ComponentName c = in.getComponent();
        if (c == null) {
            android.content.pm.ResolveInfo ri = app.getPackageManager().resolveActivity(in, 0);
            if (ri != null && ri.activityInfo != null && app.getPackageName().equals(ri.activityInfo.packageName))
                c = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
        }
        if (c == null) return; // another app's screen: only listed under "intent:"
        if (!compiled(c.getClassName())) events.add("  (not launched: " + c.getClassName() + " is not compiled)");
        else launch(new Intent(in).setComponent(c), stack.isEmpty() ? null : top(), code);
    }

    void launch(Intent in, Entry caller, int code) {
        int flags = in.getFlags();
        // Of the platform's launch rules, only these intent flags are read. CLEAR_TASK with
        // NEW_TASK finishes the whole stack. CLEAR_TOP finishes what lies above the newest
        // instance of the target, and that instance too unless SINGLE_TOP is set. SINGLE_TOP alone
        // reuses the target, through newIntent, only when it is on top. Manifest launch modes,
        // task affinities and separate tasks, which a device honours, are not seen, so every other
        // launch adds a new entry on the one stack.
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0)
            for (Entry e : stack) e.act.finish();
        else if ((flags & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)) != 0)
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (!stack.get(i).act.getClass().getName().equals(in.getComponent().getClassName())) continue;
                if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) == 0 && i != stack.size() - 1) break;
                for (int j = stack.size() - 1; j > i; j--) stack.get(j).act.finish();
                if ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                    housekeep();
                    stack.get(i).ctl.newIntent(in);
                    return;
                }
                stack.get(i).act.finish();
                break;
            }
        Entry prev = stack.isEmpty() ? null : top(), e = new Entry();
        if (prev != null && !prev.paused) prev.ctl.pause();
        if (prev != null) prev.paused = true;
        e.caller = caller;
        e.intent = in;
        e.code = code;
        try {
            e.ctl = Robolectric.buildActivity(ReflectionHelpers.loadClass(Device.class.getClassLoader(),
                    in.getComponent().getClassName()).asSubclass(Activity.class), in);
            e.act = e.ctl.get();
            stack.add(e);
            e.ctl.setup();
        } catch (RuntimeException | Error x) {
            stack.remove(e);
            if (prev != null) revive(prev);
            throw x;
        }
        if (prev != null) suspend(prev);
    }

    void suspend(Entry e) {
        if (!e.paused) e.ctl.pause();
        if (!e.stopped) e.ctl.stop();
        e.paused = e.stopped = true;
    }

    void revive(Entry e) { // onRestart/onStart, then onResume
        if (e.stopped) e.ctl.restart();
        if (e.paused) e.ctl.resume();
        e.paused = e.stopped = false;
    }

    /** Removes a finished activity; the one below comes back, given the result first if it asked for one. */
    void pop(int i) {
        Entry e = stack.remove(i), under = i == stack.size() && !stack.isEmpty() ? top() : null;
        events.add("finished: " + e.act.getClass().getSimpleName());
        if (!e.paused) e.ctl.pause();
        e.paused = true;
        if (under != null && under.stopped) under.ctl.restart();
        if (under != null) under.stopped = false;
        Entry to = e.code >= 0 ? receiver(e.caller, i) : null;
        if (to != null) shadowOf(to.act).receiveResult(e.intent, shadowOf(e.act).getResultCode(), shadowOf(e.act).getResultIntent());
        if (under != null) revive(under);
        if (!e.stopped) e.ctl.stop();
        e.ctl.destroy();
    }

    /** Who gets a result: the caller or, once it has finished (a Dexter/permission activity), the top one below index n. */
    Entry receiver(Entry caller, int n) {
        if (stack.contains(caller) && !caller.act.isFinishing()) return caller;
        for (int i = n - 1; i >= 0; i--) if (!stack.get(i).act.isFinishing()) return stack.get(i);
        return null;
    }

    // ---------------------------------------------------------------- windows and views
    static Activity activityOf(Context c) {
        for (; c instanceof ContextWrapper; c = ((ContextWrapper) c).getBaseContext())
            if (c instanceof Activity) return (Activity) c;
        return null;
    }

    /** The current activity's windows, bottom first: its decor, then its dialogs and pop-ups. */
    List<View> roots() {
        Activity a = top().act;
        View decor = a.getWindow().getDecorView();
        List<View> r = new ArrayList<>(Collections.singletonList(decor));
        List<View> all = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (View v : all)
            if (v != decor && v.getVisibility() == View.VISIBLE && activityOf(v.getContext()) == a) r.add(v);
        return r;
    }

    View topWindow() { return roots().get(roots().size() - 1); }

    static Dialog dialogOf(View root) {
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d.getWindow() != null && d.getWindow().peekDecorView() == root) return d;
        return null;
    }

    String entryName(int id) {
        try {
            return id == View.NO_ID || id == 0 ? null : app.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String clip(CharSequence s) {
        String t = s.toString().replace("\n", "\\n");
        return t.length() > 100 ? t.substring(0, 97) + "..." : t;
    }

    static List<View> views(View v, List<View> out, boolean hidden) {
        if (v.getVisibility() != View.VISIBLE && !hidden) return out;
        out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), out, hidden);
        return out;
    }

    /**
     * First shown view in the window with that id name, else that text (exact, then ignoring case) or description,
     * else that class's simple name; "name#n" is the n-th of them.
     */
    View find(View root, String key) {
        int n = 1, hash = key.lastIndexOf('#');
        if (key.matches(".+#\\d+")) {
            n = Integer.parseInt(key.substring(hash + 1));
            key = key.substring(0, hash);
        }
        List<View> all = views(root, new ArrayList<>(), false);
        for (int pass = 0; pass < 4; pass++) {
            int left = n;
            for (View v : all) {
                String t = v instanceof TextView ? ((TextView) v).getText().toString().trim() : null;
                CharSequence d = v.getContentDescription();
                if (v.isShown() && (pass == 0 ? key.equals(entryName(v.getId())) : pass == 1 ? key.equals(t)
                        : pass == 2 ? key.equalsIgnoreCase(t) || d != null && key.equalsIgnoreCase(d.toString())
                        : key.equals(v.getClass().getSimpleName())) && --left == 0) return v;
            }
        }
        return null;
    }

    View findOrFail(View root, String key) {
        View v = find(root, key);
        if (v == null) throw new DeviceError("no view named " + key + (root != roots().get(0) ? " in the open dialog/pop-up" : ""));
        if (!v.isEnabled()) throw new DeviceError(key + " is disabled");
        return v;
    }

    /** A view that takes touches itself: a seek bar, or one with an OnTouchListener of its own. */
    static boolean takesTouches(View v) {
        Object info = ReflectionHelpers.getField(v, "mListenerInfo");
        return v instanceof AbsSeekBar || info != null && ReflectionHelpers.getField(info, "mOnTouchListener") != null;
    }

    void send(View root, long down, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        root.dispatchTouchEvent(e);
        e.recycle();
    }

    /** A real touch (down, up) at x%, y% of the view, dispatched through its window. */
    void touch(String key, float px, float py) {
        View root = topWindow();
        touchAt(root, findOrFail(root, key), px, py);
    }

    void touchAt(View root, View v, float px, float py) {
        float[] p = inWindow(v, px / 100f, py / 100f);
        long t = SystemClock.uptimeMillis();
        send(root, t, MotionEvent.ACTION_DOWN, p[0], p[1]);
        idle(50);
        send(root, t, MotionEvent.ACTION_UP, p[0], p[1]);
    }

    /** The point at fx, fy of the view's size in its window's coordinates (moved, rotated and scaled as drawn). */
    static float[] inWindow(View v, float fx, float fy) {
        float[] p = {v.getWidth() * fx, v.getHeight() * fy};
        for (View x = v; ; x = (View) x.getParent()) {
            x.getMatrix().mapPoints(p);
            p[0] += x.getLeft();
            p[1] += x.getTop();
            if (!(x.getParent() instanceof View)) return p;
            p[0] -= ((View) x.getParent()).getScrollX();
            p[1] -= ((View) x.getParent()).getScrollY();
        }
    }

    /** Press at the view's centre (held past the long-press time with hold), move by dx, dy in steps, release. */
    void drag(String key, float dx, float dy, boolean hold) {
        View root = topWindow(), v = findOrFail(root, key);
        float[] p = inWindow(v, 0.5f, 0.5f);
        float x = p[0], y = p[1];
        long t = SystemClock.uptimeMillis();
        send(root, t, MotionEvent.ACTION_DOWN, x, y);
        idle(hold ? ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100 : 50);
        for (int i = 1; i <= 10; i++) {
            send(root, t, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10);
            idle(20);
        }
        send(root, t, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    void tap(String key) {
        View root = topWindow(), v = find(root, key);
        if (v == null) {
            if (menuItem(root, key, true)) return;
            throw new DeviceError("nothing to tap named " + key + (root != roots().get(0) ? " in the open dialog/pop-up" : ""));
        }
        // The click goes straight to performClick or performItemClick on the first ancestor that
        // handles it, with no touch events, unlike a real tap. Parents' touch interception and
        // touch listeners therefore see nothing, except for views that take touches themselves,
        // where touchAt is used.
        for (View x = v; x != null; x = x.getParent() instanceof View ? (View) x.getParent() : null) {
            if (x.getParent() instanceof AdapterView && !(x.getParent() instanceof Spinner)) {
                AdapterView<?> av = (AdapterView<?>) x.getParent();
                int pos = av.getPositionForView(x);
                av.performItemClick(x, pos, av.getItemIdAtPosition(pos));
                return;
            }
            if (!x.hasOnClickListeners() && takesTouches(x)) { // a seek bar, a nudge button: a touch, not an ancestor's click
                if (!x.isEnabled()) throw new DeviceError(key + " is disabled");
                touchAt(root, v, 50, 50);
                return;
            }
            if (x.hasOnClickListeners() || x instanceof CompoundButton || x instanceof Spinner) {
                if (!x.isEnabled()) throw new DeviceError(key + " is disabled");
                x.performClick();
                return;
            }
        }
        // a group whose only shown clickable child is its button (e.g. a closed floating action menu)
        List<View> clickable = new ArrayList<>();
        for (View x : views(v, new ArrayList<>(), false)) if (x != v && x.hasOnClickListeners()) clickable.add(x);
        if (clickable.size() == 1) {
            clickable.get(0).performClick();
            return;
        }
        // no click listener: a touch at the view's centre (item-touch listeners, gesture detectors)
        touchAt(root, v, 50, 50);
    }

    void type(String id, String text) throws Exception {
        View v = find(topWindow(), id);
        if (v == null) throw new DeviceError("no view with id " + id);
        for (View x : views(v, new ArrayList<>(), false))
            if (x instanceof EditText) {
                // The text replaces the field's content in one setText call, not key by key
                // through an input method as on a device. TextWatchers see a single change, while
                // key listeners and the IME see nothing.
                x.requestFocus();
                ((EditText) x).setText(text);
                ((EditText) x).setSelection(text.length());
                return;
            }
        try { // a SearchView
            v.getClass().getMethod("setQuery", CharSequence.class, boolean.class).invoke(v, text, false);
        } catch (NoSuchMethodException e) {
            if (!(v instanceof TextView)) throw new DeviceError(id + " takes no text");
            ((TextView) v).setText(text);
        }
    }

    void back() {
        View root = topWindow();
        // While a picker is open, Back cancels it with RESULT_CANCELED. On the activity's own
        // window, onBackPressed is called directly instead of sending a Back key event, so the
        // activity's dispatchKeyEvent, onKeyDown and onKeyUp overrides never see it, unlike on a
        // device.
        if (picker != null) answerPicker(Activity.RESULT_CANCELED, null);
        else if (root == roots().get(0)) top().act.onBackPressed();
        else if (dialogOf(root) != null) dialogOf(root).onBackPressed();
        else {
            root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
    }

    /** Menus that views of a window hold (closed drawers too): action bars/toolbars, NavigationView, BottomNavigationView. */
    static Map<Menu, View> menus(View root) {
        Map<Menu, View> out = new LinkedHashMap<>();
        for (View v : views(root, new ArrayList<>(), true)) {
            Object m = null;
            try {
                String n = v.getClass().getName();
                if (n.endsWith("ActionMenuView")) m = v.getClass().getMethod("peekMenu").invoke(v);
                else if (!n.endsWith("Toolbar")) m = v.getClass().getMethod("getMenu").invoke(v);
            } catch (ReflectiveOperationException ignored) {
            }
            if (m instanceof Menu) out.putIfAbsent((Menu) m, v);
        }
        return out;
    }

    static List<MenuItem> items(Menu m) {
        List<MenuItem> out = new ArrayList<>();
        for (int i = 0; i < m.size(); i++) {
            out.add(m.getItem(i));
            if (m.getItem(i).hasSubMenu()) out.addAll(items(m.getItem(i).getSubMenu()));
        }
        return out;
    }

    /** Selects the item with that id name (or title: only in menus on screen) in the window's menus; false if none. */
    boolean menuItem(View root, String key, boolean byTitle) {
        for (Map.Entry<Menu, View> e : menus(root).entrySet())
            for (MenuItem it : items(e.getKey())) {
                boolean hit = byTitle ? e.getValue().isShown() && it.getTitle() != null
                        && key.equalsIgnoreCase(it.getTitle().toString().trim()) : key.equals(entryName(it.getItemId()));
                if (!hit || !it.isVisible()) continue;
                if (!it.isEnabled()) throw new DeviceError("menu item " + key + " is disabled");
                e.getKey().performIdentifierAction(it.getItemId(), 0);
                return true;
            }
        return false;
    }

    void menu(String id) {
        Activity a = top().act;
        if (menuItem(topWindow(), id, false)) return;
        if (id.equals("home")) {
            a.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home));
            return;
        }
        // an options menu that no view holds (no action bar): built afresh through the activity and its fragments
        RoboMenu m = new RoboMenu(a);
        a.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, m);
        a.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, m);
        for (MenuItem it : items(m))
            if (id.equals(entryName(it.getItemId())) && it.isVisible()) {
                a.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, it);
                return;
            }
        throw new DeviceError("no menu item " + id);
    }

    // ---------------------------------------------------------------- pickers, permissions, network, media
    void pick(File f) throws IOException {
        if (picker == null) throw new DeviceError("no picker is open");
        if (!f.isFile()) throw new DeviceError("no file " + f);
        Intent data = new Intent();
        if (String.valueOf(pickerInner.getAction()).endsWith("_CAPTURE")) {
            Uri out = pickerInner.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // Without EXTRA_OUTPUT, the whole decoded picture goes back in the data extra, where a
            // camera app returns only a small thumbnail.
            if (out == null) data.putExtra("data", BitmapFactory.decodeFile(f.getPath()));
            else try (InputStream in = new FileInputStream(f); OutputStream o = "file".equals(out.getScheme())
                    ? new FileOutputStream(out.getPath()) : app.getContentResolver().openOutputStream(out)) {
                in.transferTo(o);
            }
        } else data.setData(Uri.parse("content://device.files" + Uri.encode(f.getPath(), "/")))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        answerPicker(Activity.RESULT_OK, data);
    }

    void answerPicker(int code, Intent data) {
        Entry e = receiver(pickerCaller, stack.size());
        Intent in = picker;
        picker = null;
        if (e == null) return;
        if (e.stopped) e.ctl.restart();
        e.stopped = false;
        shadowOf(e.act).receiveResult(in, code, data);
        revive(e);
    }

    /** Answers the pending runtime-permission requests (top activity first); false if there were none. */
    boolean answerPermissions(boolean grant) {
        boolean any = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).act;
            ShadowActivity.PermissionsRequest p = shadowOf(a).getLastRequestedPermission();
            if (p == null) continue;
            ReflectionHelpers.setField(shadowOf(a), "lastRequestedPermission", null);
            if (grant) shadowOf(app).grantPermissions(p.requestedPermissions);
            else shadowOf(app).denyPermissions(p.requestedPermissions);
            int[] res = new int[p.requestedPermissions.length];
            Arrays.fill(res, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
            events.add((grant ? "granted: " : "denied: ") + String.join(", ", p.requestedPermissions));
            a.onRequestPermissionsResult(p.requestCode, p.requestedPermissions, res);
            any = true;
            housekeep();
        }
        return any;
    }

    void net(boolean on) {
        // Switching off only makes ConnectivityManager report no active network and redirects HTTP
        // clients that honour the http.proxyHost and http.proxyPort properties. On a device every
        // outside connection would fail.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        shadowOf(cm).setDefaultNetworkActive(on);
        if (!on) { // HTTP fails too: the proxy points at a closed port
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", "1");
        } else if (proxyPort != null) System.setProperty("http.proxyPort", proxyPort);
        else System.clearProperty("http.proxyHost");
    }

    void media(File f) {
        if (!f.isFile()) throw new DeviceError("no file " + f);
        Media.files.add(f);
        events.add("media: " + f + " (" + Media.duration(f) + " ms)");
    }

    /** Answers MediaStore queries (authority "media"): audio rows for the files given with `media`. */
    public static class Media extends ContentProvider {
        static final List<File> files = new ArrayList<>();
        static final String[] COLUMNS = {"_id", "title", "artist", "album", "_data", "duration", "_display_name", "_size",
                "mime_type", "album_id", "artist_id", "date_added", "date_modified", "is_music"};

        /** WAV: from its header; else the size at 128 kbit/s. */
        static int duration(File f) {
            try (DataInputStream in = new DataInputStream(new FileInputStream(f))) {
                byte[] h = new byte[44];
                in.readFully(h);
                // Bytes 28 to 31 of a WAV header hold the byte rate, little-endian. For example, a
                // 1,764,044-byte file at 176,400 bytes/s gives (1,764,044 - 44) * 1000 / 176,400 =
                // 10,000 ms, where MediaStore would read the real duration.
                int rate = (h[28] & 255) | (h[29] & 255) << 8 | (h[30] & 255) << 16 | (h[31] & 255) << 24;
                if (new String(h, 0, 4).equals("RIFF")) return (int) ((f.length() - 44) * 1000 / Math.max(1, rate));
            } catch (IOException ignored) {
            }
            // Any other file counts as 128 kbit/s, that is 16 bytes a millisecond, so 1,600,000
            // bytes give 100,000 ms. A file that cannot be opened gives 30,000 ms.
            return f.isFile() ? (int) (f.length() * 8 / 128) : 30000;
        }

        static String mime(String name) {
            String e = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
            switch (e) {
                case "jpg": case "jpeg": return "image/jpeg";
                case "png": case "gif": case "webp": return "image/" + e;
                case "mp3": return "audio/mpeg";
                case "wav": return "audio/x-wav";
                case "m4a": case "aac": return "audio/mp4";
                case "mp4": return "video/mp4";
                default: return "application/octet-stream";
            }
        }

        static Object value(String col, File f, int id) {
            String name = f.getName();
            switch (col.substring(col.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT)) {
                case "_id": return id;
                case "title": return name.replaceFirst("\\.[^.]*$", "");
                case "_display_name": return name;
                case "artist": return "<unknown>";
                case "album": return "Device";
                case "_data": return f.getPath();
                case "duration": return duration(f);
                case "_size": return f.length();
                case "mime_type": return mime(name);
                case "album_id": case "artist_id": case "is_music": return 1;
                case "date_added": case "date_modified": return f.lastModified() / 1000;
                default: return null;
            }
        }

        static Cursor cursor(String[] proj, List<File> rows) {
            MatrixCursor c = new MatrixCursor(proj != null ? proj : COLUMNS);
            for (int i = 0; i < rows.size(); i++) {
                Object[] row = new Object[c.getColumnCount()];
                for (int k = 0; k < row.length; k++) row[k] = value(c.getColumnName(k), rows.get(i), i + 1);
                c.addRow(row);
            }
            return c;
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] proj, String sel, String[] args, String sort) {
            // Unlike MediaStore, the selection, its arguments and the sort order are ignored. A
            // path containing /audio/ gets every file given with media, in the order given, with
            // ids 1, 2 and so on; any other path gets no rows. Insert, delete and update change
            // nothing and return null or 0.
            return cursor(proj, String.valueOf(uri.getPath()).contains("/audio/") ? files : Collections.emptyList());
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** content://device.files/<absolute path>: what `pick` hands to the app (query, type, open). */
    public static class Picked extends Media {
        @Override public Cursor query(Uri uri, String[] proj, String sel, String[] args, String sort) {
            return cursor(proj, Collections.singletonList(new File(uri.getPath())));
        }
        @Override public String getType(Uri uri) { return mime(uri.getPath()); }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.parseMode(mode));
        }
    }

    // ---------------------------------------------------------------- screen and shot
    static String describe(Intent in) {
        StringBuilder s = new StringBuilder();
        if (in.getAction() != null) s.append("act=").append(in.getAction()).append(' ');
        if (in.getComponent() != null) s.append("cmp=").append(in.getComponent().getClassName()).append(' ');
        if (in.getData() != null) s.append("dat=").append(in.getData()).append(' ');
        if (in.getType() != null) s.append("typ=").append(in.getType()).append(' ');
        Bundle b = in.getExtras();
        List<String> kv = new ArrayList<>();
        for (String k : b == null ? Collections.<String>emptySet() : new TreeSet<>(b.keySet()))
            kv.add(k + "=" + clip(b.get(k) instanceof Object[] ? Arrays.toString((Object[]) b.get(k)) : String.valueOf(b.get(k))));
        if (!kv.isEmpty()) s.append("extras={").append(String.join(", ", kv)).append('}');
        return s.toString().trim();
    }

    String line(View v) {
        String id = entryName(v.getId());
        if (id != null && DECOR.contains(id) && !(v instanceof TextView)) id = null;
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : "", desc = v.getContentDescription();
        CharSequence hint = v instanceof EditText && text.length() == 0 ? ((EditText) v).getHint() : null;
        if (id == null && text.length() == 0 && hint == null && desc == null) return null;
        StringBuilder s = new StringBuilder(id != null ? "#" + id + " " : "").append(v.getClass().getSimpleName());
        if (text.length() > 0) s.append(" \"").append(clip(text)).append('"');
        if (hint != null) s.append(" hint=\"").append(clip(hint)).append('"');
        if (desc != null) s.append(" desc=\"").append(clip(desc)).append('"');
        if (v instanceof Checkable) s.append(((Checkable) v).isChecked() ? " [checked]" : " [unchecked]");
        if (v instanceof AbsSeekBar) s.append(" progress=").append(((AbsSeekBar) v).getProgress());
        return s.append(v.isEnabled() ? "" : " [disabled]").toString();
    }

    void dump(View v, int depth, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        String l = line(v);
        if (l != null) out.append("  ".repeat(++depth)).append(l).append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), depth, out);
    }

    void screen() {
        StringBuilder out = new StringBuilder();
        try {
            for (String e : events) out.append(e).append('\n');
            events.clear();
            List<Toast> toasts = shadowOf(app).getShownToasts();
            for (; toastsSeen < toasts.size(); toastsSeen++) {
                Toast t = toasts.get(toastsSeen);
                Object text = ReflectionHelpers.getField(Shadow.extract(t), "text");
                StringBuilder sb = new StringBuilder();
                if (text == null && t.getView() != null) dump(t.getView(), 0, sb);
                out.append("toast: \"").append(text != null ? text : sb.toString().trim()).append("\"\n");
            }
            try {
                List<?> sent = ReflectionHelpers.getStaticField(Class.forName("com.unity3d.player.UnityPlayer", true,
                        Device.class.getClassLoader()), "sentMessages");
                for (; sent != null && unitySeen < sent.size(); unitySeen++) out.append("unity: ").append(sent.get(unitySeen)).append('\n');
            } catch (ClassNotFoundException | RuntimeException ignored) {
            }
            if (stack.isEmpty()) {
                System.out.print(out);
                return;
            }
            List<String> names = new ArrayList<>();
            for (Entry e : stack) names.add(e.act.getClass().getSimpleName());
            out.append("== activity: ").append(top().act.getClass().getName()).append("   (stack: ")
                    .append(String.join(" > ", names)).append(")\n");
            for (View root : roots()) {
                Dialog d = dialogOf(root);
                if (root != top().act.getWindow().getDecorView())
                    out.append(d != null ? "-- dialog " + d.getClass().getName() : "-- window " + root.getClass().getSimpleName()).append('\n');
                dump(root, 0, out);
                for (Map.Entry<Menu, View> m : menus(root).entrySet()) {
                    List<String> its = new ArrayList<>();
                    for (MenuItem it : items(m.getKey()))
                        if (it.isVisible()) its.add("#" + entryName(it.getItemId()) + " \"" + it.getTitle() + "\""
                                + (it.isCheckable() && it.isChecked() ? " [checked]" : "") + (it.isEnabled() ? "" : " [disabled]"));
                    if (!its.isEmpty()) out.append("  menu ").append(m.getValue().getClass().getSimpleName())
                            .append(m.getValue().isShown() ? ": " : " (hidden): ").append(String.join(", ", its)).append('\n');
                }
            }
            for (Entry e : stack) {
                ShadowActivity.PermissionsRequest p = shadowOf(e.act).getLastRequestedPermission();
                if (p != null) out.append("permission request pending (").append(e.act.getClass().getSimpleName())
                        .append("): ").append(String.join(", ", p.requestedPermissions)).append("  -> grant | deny\n");
            }
            if (picker != null) out.append("picker open: ").append(describe(pickerInner)).append("  -> pick <file> | back\n");
        } catch (RuntimeException e) {
            out.append("(screen failed: ").append(e).append(")\n");
        }
        System.out.print(out.append("==\n"));
        System.out.flush();
    }

    static Integer colorOf(Object d) {
        if (d instanceof ColorDrawable) return ((ColorDrawable) d).getColor();
        if (d instanceof GradientDrawable && ((GradientDrawable) d).getColor() != null)
            return ((GradientDrawable) d).getColor().getDefaultColor();
        for (int i = 0; d instanceof LayerDrawable && i < ((LayerDrawable) d).getNumberOfLayers(); i++)
            if (colorOf(((LayerDrawable) d).getDrawable(i)) != null) return colorOf(((LayerDrawable) d).getDrawable(i));
        if (d instanceof DrawableWrapper) return colorOf(((DrawableWrapper) d).getDrawable());
        return d instanceof StateListDrawable ? colorOf(((Drawable) d).getCurrent()) : null;
    }

    void shot(File png) throws Exception {
        List<View> roots = roots();
        View decor = roots.get(0);
        int w = decor.getWidth(), h = decor.getHeight();
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            Bitmap b = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().getUiAutomation().takeScreenshot();
            try (OutputStream o = new FileOutputStream(png)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, o);
            }
            events.add("shot: " + png + " (" + b.getWidth() + "x" + b.getHeight() + ")");
            return;
        }
        // no native graphics here: a plan of the windows (background colours, frames, texts, image names) by java.awt
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setRenderingHint(java.awt.RenderingHints.KEY_TEXT_ANTIALIASING, java.awt.RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, w, h);
        for (View root : roots) {
            int dx = root == decor ? 0 : Math.max(0, (w - root.getWidth()) / 2), dy = root == decor ? 0 : Math.max(0, (h - root.getHeight()) / 2);
            if (root != decor) {
                g.setColor(new java.awt.Color(0, 0, 0, 120));
                g.fillRect(0, 0, w, h);
            }
            for (View v : views(root, new ArrayList<>(), false)) {
                if (!v.isShown() || v.getWidth() == 0) continue;
                int[] at = new int[2];
                v.getLocationInWindow(at);
                int x = at[0] + dx, y = at[1] + dy;
                Integer bg = colorOf(v.getClass().getName().endsWith("ActionBarContainer")
                        ? ReflectionHelpers.getField(v, "mBackground") : v.getBackground());
                if (bg != null || v == root && root != decor) {
                    g.setColor(bg != null ? new java.awt.Color(bg, true) : java.awt.Color.WHITE);
                    g.fillRect(x, y, v.getWidth(), v.getHeight());
                }
                if (v instanceof ImageView || v.hasOnClickListeners()) {
                    g.setColor(v instanceof ImageView ? java.awt.Color.LIGHT_GRAY : java.awt.Color.GRAY);
                    g.drawRect(x, y, v.getWidth() - 1, v.getHeight() - 1);
                    Drawable dr = v instanceof ImageView ? ((ImageView) v).getDrawable() : null;
                    String res = dr == null ? null : entryName(((ShadowDrawable) Shadow.extract(dr)).getCreatedFromResId());
                    g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 16));
                    if (res != null) g.drawString(res, x + 2, y + 16);
                }
                if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                    TextView t = (TextView) v;
                    g.setColor(new java.awt.Color(t.getCurrentTextColor(), true));
                    g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, Math.max(8, (int) t.getTextSize())));
                    g.drawString(t.getText().toString().replace('\n', ' '), x + t.getPaddingLeft(), y + t.getPaddingTop() + g.getFontMetrics().getAscent());
                }
            }
        }
        g.dispose();
        javax.imageio.ImageIO.write(img, "png", png);
        events.add("shot: " + png + " (" + w + "x" + h + "; a plan of the window: no native graphics on this machine)");
    }
}
