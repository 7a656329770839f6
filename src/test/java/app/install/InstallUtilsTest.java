/*
 * Exercises the static helpers of InstallUtils under Robolectric, with one test per group: file
 * digests, permission and app-op checks, registry lookups, state transition rules, little-endian
 * reads, small numeric and string helpers, logging, editor hints and animator delays. Each test
 * builds its own inputs. Files come from a JUnit temporary folder that is created again for every
 * test method. The shared application object comes from RuntimeEnvironment.
 */
package app.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Process;
import android.util.Pair;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.WithHint;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import decode.Decoder;
import fetch.Fetcher;
import image.ComponentRegistry;
import map.Mapper;

@RunWith(RobolectricTestRunner.class)
public class InstallUtilsTest {
   @Rule
   public final TemporaryFolder folder = new TemporaryFolder();

   final Application app = RuntimeEnvironment.getApplication();

   /**
    * Creates a named file in the temporary folder holding the text as UTF-8 bytes; names must be
    * unique within one test, because newFile fails when the file already exists.
    */
   File file(String name, String text) throws Exception {
      File file = folder.newFile(name);
      Files.write(file.toPath(), text.getBytes("UTF-8"));
      return file;
   }

   @Test
   public void computeDigestHashesTheFilesInOrder() throws Exception {
      File a = file("a", "hello ");
      File b = file("b", "world");
      // Expected result for a followed by b; the next line swaps the order and must get a
      // different string, so the digest depends on file order and not just on the contents.
      String helloWorld = "uU0nuZNNPgilLlLX2n2r-sSE7-N6U4DukIj3rOLvzek";
      assertEquals(helloWorld, InstallUtils.computeDigest(Arrays.asList(a, b)));
      assertFalse(helloWorld.equals(InstallUtils.computeDigest(Arrays.asList(b, a))));
      // An empty list still yields a fixed non-empty digest, not an error.
      assertEquals("47DEQpj8HBSa-_TImW-5JCeuQeRkm5NMpJWZG3hSuFU", InstallUtils.computeDigest(Collections.emptyList()));
   }

   @Test
   public void checkAppOpPermissionByPermissionAndAppOp() {
      String permission = Manifest.permission.ACCESS_FINE_LOCATION;
      // Before any grant the check reports the permission as denied.
      assertEquals(PackageManager.PERMISSION_DENIED, InstallUtils.checkAppOpPermission(app, permission));
      // Granting both permissions makes both checks report granted, including INTERNET.
      shadowOf(app).grantPermissions(permission, Manifest.permission.INTERNET);
      assertEquals(PackageManager.PERMISSION_GRANTED, InstallUtils.checkAppOpPermission(app, permission));
      assertEquals(PackageManager.PERMISSION_GRANTED, InstallUtils.checkAppOpPermission(app, Manifest.permission.INTERNET));
      AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
      // Setting the location app op to ignored for this uid and package turns the already granted
      // permission into -2, so the app-op mode is consulted once the permission itself is granted.
      shadowOf(appOps).setMode(AppOpsManager.OPSTR_FINE_LOCATION, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
      assertEquals(-2, InstallUtils.checkAppOpPermission(app, permission));
   }

   /**
    * Test component that acts as decoder, fetcher and mapper at once; both handles methods return
    * the fixed flag for any input, and map appends the name, so the output string records which
    * mappers ran and in what order.
    */
   static final class Named implements Decoder, Fetcher<Object>, Mapper<Object, Object> {
      final String name;
      final boolean handles;

      Named(String name, boolean handles) {
         this.name = name;
         this.handles = handles;
      }

      @Override
      public boolean handles(stream.ByteSource source, String mimeType) {
         return handles;
      }

      @Override
      public boolean handles(Object data) {
         return handles;
      }

      @Override
      public Object map(Object data) {
         return data + name;
      }
   }

   @Test
   public void registryLookupsGoInOrderAndFailWithTheData() {
      Named no = new Named("-no", false);
      Named first = new Named("-first", true);
      Named second = new Named("-second", true);
      // Mappers pair a component with a class; second is registered twice, under Integer and under
      // CharSequence, and no is registered under String but refuses everything.
      List<Pair> mappers = Arrays.asList(new Pair<>(first, String.class), new Pair<>(no, String.class), new Pair<>(second, Integer.class), new Pair<>(second, CharSequence.class));
      List<Pair> fetchers = Arrays.asList(new Pair<>(no, Object.class), new Pair<>(first, Integer.class), new Pair<>(second, String.class), new Pair<>(first, String.class));
      ComponentRegistry registry = new ComponentRegistry(mappers, fetchers, Arrays.asList(no, first, second));

      // The expected string shows that only first and second were applied, each exactly once, in
      // list order.
      assertEquals("x-first-second", InstallUtils.applyInterceptors(registry, "x"));
      // Decoders are tried in the order no, first, second; first wins because it is the first that
      // handles the source, so second is never reached.
      assertSame(first, InstallUtils.findDecoder(registry, "x", new stream.ByteSource() { }, null));
      // no refuses, and first is registered only for Integer at that point, so the String reaches
      // second; first's later String entry loses because second comes earlier in the list.
      assertSame(second, InstallUtils.findFetcher(registry, "x"));

      // A registry whose only fetcher and decoder refuse everything, used to check the failure
      // messages.
      ComponentRegistry empty = new ComponentRegistry(mappers, Collections.singletonList(new Pair<>(no, Object.class)), Collections.singletonList(no));
      // The message names the data, not the mime type that was passed in.
      assertEquals("Unable to decode data. No decoder supports: x",
            assertThrows(IllegalStateException.class, () -> InstallUtils.findDecoder(empty, "x", new stream.ByteSource() { }, "image/png")).getMessage());
      assertEquals("Unable to fetch data. No fetcher supports: 7",
            assertThrows(IllegalStateException.class, () -> InstallUtils.findFetcher(empty, 7)).getMessage());
   }

   @Test
   public void stateRules() {
      // Expected transition table for states 0 to 9, indexed by current state then next state;
      // every cell left unset here must be refused.
      boolean[][] allowed = new boolean[10][10];
      for (int next = 0; next < 10; next++) {
         // State 5 may move to any other state, 6 to any state except 5 and itself, and 4 to any
         // state except itself.
         allowed[5][next] = next != 5;
         allowed[6][next] = next != 5 && next != 6;
         allowed[4][next] = next != 4;
      }
      // State 3 may move only to 1, 2, 7 and 8, and state 2 only to 1 and 8; rows 0, 1, 7, 8 and 9
      // stay all false, so those states may move nowhere.
      allowed[3][1] = allowed[3][2] = allowed[3][7] = allowed[3][8] = true;
      allowed[2][1] = allowed[2][8] = true;
      for (int current = 0; current < 10; current++) {
         for (int next = 0; next < 10; next++) {
            assertEquals(current + "->" + next, allowed[current][next], InstallUtils.canTransition(current, next));
         }
         // Terminal and final are separate sets: 4, 5 and 6 are terminal, while 2, 3 and 7 are
         // final.
         assertEquals(current == 4 || current == 5 || current == 6, InstallUtils.isTerminalState(current));
         assertEquals(current == 2 || current == 3 || current == 7, InstallUtils.isFinalState(current));
      }
   }

   @Test
   public void littleEndianReads() {
      // Low byte first: 34 12 gives 0x1234, and 1 0 2 0 gives 1 + 2 * 65536 = 131073; four 0xFF
      // bytes must give 4294967295 rather than -1, so the int read widens to an unsigned long.
      byte[] bytes = {0x34, 0x12, 1, 0, 2, 0, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF};
      assertEquals(0x1234, InstallUtils.readUnsignedShort(bytes, 0));
      assertEquals(131073L, InstallUtils.readUnsignedInt(bytes, 2));
      assertEquals(0xFFFFFFFFL, InstallUtils.readUnsignedInt(bytes, 6));
   }

   @Test
   public void smallHelpers() {
      StringBuilder builder = new StringBuilder();
      InstallUtils.appendObjectId(null, builder);
      Object anonymous = new Object() { };
      InstallUtils.appendObjectId(anonymous, builder);
      String name = anonymous.getClass().getName();
      // Expected text: "null" for the null object, then the class name after its last dot, which
      // for this anonymous class includes the outer class and a $ number, then a brace and the
      // identity hash in hex, with no closing brace.
      assertEquals("null" + name.substring(name.lastIndexOf('.') + 1) + "{" + Integer.toHexString(System.identityHashCode(anonymous)), builder.toString());
      assertThrows(IllegalArgumentException.class, () -> InstallUtils.checkArgument(false));
      // 1 is raised to 3 and 9 is lowered to 5.
      assertEquals(3, InstallUtils.clamp(1, 3, 5));
      assertEquals(5, InstallUtils.clamp(9, 3, 5));
      // The points (1,1) and (4,5) differ by 3 and 4, so the distance is 5.
      assertEquals(5f, InstallUtils.distance(1, 1, 4, 5), 0f);
      // lerp gives 10 + (20 - 10) * 0.25 = 12.5; a fraction of 2 is not clamped and gives 30.
      assertEquals(12.5f, InstallUtils.lerp(10, 20, 0.25f), 0f);
      assertEquals(30f, InstallUtils.lerp(10, 20, 2f), 0f);
   }

   @Test
   public void logsOnlyWhatIsLoggable() {
      InstallUtils.logVerbose("Install", "verbose");
      InstallUtils.logWarning("Install", "warning");
      List<String> messages = new ArrayList<>();
      for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Install")) {
         messages.add(item.msg);
      }
      // Only the warning reaches the log, so the verbose call is skipped while verbose output is
      // not loggable for the tag.
      assertEquals(Collections.singletonList("warning"), messages);
   }

   /**
    * Layout that supplies a hint through WithHint, so it can be found as an ancestor of the text
    * view.
    */
   static final class HintLayout extends FrameLayout implements WithHint {
      HintLayout() {
         super(RuntimeEnvironment.getApplication());
      }

      @Override
      public CharSequence getHint() {
         return "from layout";
      }
   }

   @Test
   public void applyHintTextFillsOnlyAMissingHint() {
      HintLayout layout = new HintLayout();
      FrameLayout middle = new FrameLayout(app);
      TextView view = new TextView(app);
      // The text view sits two levels below the hint layout, so the lookup must walk up past a
      // parent that has no hint.
      layout.addView(middle);
      middle.addView(view);
      InputConnection connection = new BaseInputConnection(view, false);
      EditorInfo info = new EditorInfo();
      // The same connection comes back, and the missing hint is copied from the layout.
      assertSame(connection, InstallUtils.applyHintText(connection, info, view));
      assertEquals("from layout", info.hintText);
      // A hint that is already set is left unchanged.
      info.hintText = "own";
      InstallUtils.applyHintText(connection, info, view);
      assertEquals("own", info.hintText);
      EditorInfo none = new EditorInfo();
      // A null connection yields null and leaves the hint unset.
      assertNull(InstallUtils.applyHintText(null, none, view));
      assertNull(none.hintText);
   }

   @Test
   public void playAllWithDelayStretchesTheSetToTheLongestAnimator() {
      // A delay of 100 plus a duration of 200 ends at 300, later than the 250 of the other
      // animator.
      ValueAnimator delayed = ValueAnimator.ofInt(0, 1).setDuration(200);
      delayed.setStartDelay(100);
      ValueAnimator longer = ValueAnimator.ofInt(0, 1).setDuration(250);
      List<Animator> list = new ArrayList<>(Arrays.asList(delayed, longer));
      AnimatorSet set = new AnimatorSet();
      InstallUtils.playAllWithDelay(set, list);
      // The set holds one child more than the two animators passed in, and the list's first entry
      // now lasts 300 ms, the latest end time among them, which is also the set's total duration.
      assertEquals(3, set.getChildAnimations().size());
      assertEquals(300L, list.get(0).getDuration());
      assertEquals(300L, set.getTotalDuration());
   }
}
