/*
 * Static helpers: hashing a list of files into one digest, checking a permission together with its
 * app op, choosing mappers, decoders and fetchers from a ComponentRegistry, rules over integer
 * states, little-endian number reads, and small view, animation, math and logging utilities. The
 * methods share no state; the public graph field is not read by any of them. Each helper works on
 * its arguments alone, so they can be called in any order.
 */
package app.install;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.WithHint;
import androidx.core.content.PermissionChecker;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Objects;

import compat.AppOpsCompat;
import decode.Decoder;
import fetch.Fetcher;
import image.ComponentRegistry;
import map.Mapper;
import stream.ByteSource;
import kotlin.jvm.internal.Intrinsics;

public class InstallUtils {
   /**
    * Nothing in this class assigns or reads this field, so it stays null until assigned.
    */
   public static ComponentGraph graph;

   public static @NonNull
   String computeDigest(final @NonNull List<File> files) throws IOException, NoSuchAlgorithmException {
      final MessageDigest digest = MessageDigest.getInstance("SHA256");
      final byte[] buffer = new byte[8192];
      int count;
      // Files are read in list order into one digest, so the result covers their concatenation:
      // reordering the list changes it, and an empty list yields the digest of no input.
      for (final File file : files) {
         try (final InputStream inputStream = new FileInputStream(file)) {
            do {
               count = inputStream.read(buffer);
               // Only positive counts are added; the loop ends when read returns -1, and the
               // stream is closed per file even if reading throws.
               if (count > 0) {
                  digest.update(buffer, 0, count);
               }
            }
            while (count != -1);
         }
      }
      // URL-safe, unpadded and unwrapped, so the result is a single token; a 32-byte SHA-256
      // digest becomes 43 characters.
      return Base64.encodeToString(digest.digest(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
   }

   /**
    * Returns PERMISSION_GRANTED only when the permission and, where one exists, its app op both
    * allow it; a failed permission check gives PERMISSION_DENIED and a refused op gives
    * PERMISSION_DENIED_APP_OP, so callers can tell which check failed.
    */
   public static @SuppressLint("NewApi")
   int checkAppOpPermission(@NonNull final Context context, @NonNull final String permission) {
      int pid = android.os.Process.myPid();
      int uid = android.os.Process.myUid();
      String packageName = context.getPackageName();
      if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) {
         return PackageManager.PERMISSION_DENIED;
      }
      // Below Android M no op is looked up, so only the plain permission check counts.
      String op = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? AppOpsManager.permissionToOp(permission) : null;
      // If we don't have a op, we assume we have the permission
      if (op == null) {
         return PackageManager.PERMISSION_GRANTED;
      }
      // A missing package name falls back to the first package registered for this uid; no package
      // at all means denial.
      if (packageName == null) {
         String[] packages = context.getPackageManager().getPackagesForUid(uid);
         if (packages == null || packages.length <= 0) {
            return PackageManager.PERMISSION_DENIED;
         }
         packageName = packages[0];
      }

      int mode;
      if (android.os.Process.myUid() == uid && Objects.equals(context.getPackageName(), packageName)) {
         // On Q and later the op is checked first for the calling uid and, only if that is
         // allowed, again for this uid with the context's op package name; both must be
         // MODE_ALLOWED.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            final AppOpsManager appOpsManager = AppOpsCompat.Api29.getAppOpsManager(context);
            mode = AppOpsCompat.Api29.checkOpNoThrow(appOpsManager, op, Binder.getCallingUid(), packageName);
            if (mode == AppOpsManager.MODE_ALLOWED) {
               mode = AppOpsCompat.Api29.checkOpNoThrow(appOpsManager, op, uid, AppOpsCompat.Api29.getOpPackageName(context));
            }
         } else {
            mode = AppOpsCompat.noteProxyOp(context, op, packageName);
         }
      } else {
         mode = AppOpsCompat.noteProxyOp(context, op, packageName);
      }
      // Any mode other than MODE_ALLOWED, such as ignored or errored, ends as an app-op denial.
      if (mode == AppOpsManager.MODE_ALLOWED) {
         return PackageManager.PERMISSION_GRANTED;
      }
      // denied by the app op
      return PermissionChecker.PERMISSION_DENIED_APP_OP;
   }

   /**
    * Runs every registered mapper in list order, each seeing the previous one's output; a mapper
    * applies only when the current value is an instance of its paired class and it accepts the
    * value. Because the class test uses the current value, a mapper turning a String into a File
    * lets later File mappers run on it. With no match the input is returned unchanged.
    */
   public static Object applyInterceptors(ComponentRegistry registry, Object data) {
      Intrinsics.checkNotNull(registry, "<this>");
      Intrinsics.checkNotNull(data, "data");
      int size = registry.mappers.size();
      int index = 0;
      while (index < size) {
         Pair pair = registry.mappers.get(index);
         Mapper mapper = (Mapper) pair.first;
         if (((Class) pair.second).isAssignableFrom(data.getClass()) && mapper.handles(data)) {
            data = mapper.map(data);
         }
         index++;
      }
      return data;
   }

   /**
    * Returns the first decoder in registry order whose handles accepts the source and MIME type,
    * so earlier registrations win; data serves only the null check and the message of the
    * IllegalStateException thrown when none matches.
    */
   public static <T> Decoder findDecoder(final ComponentRegistry registry, final T data, final ByteSource source, final String mimeType) {
      Intrinsics.checkNotNull(registry, "<this>");
      Intrinsics.checkNotNull(data, "data");
      Intrinsics.checkNotNull(source, "source");
      final List<Decoder> decoders = registry.decoders;
      for (int i = 0, size = decoders.size(); i < size; ++i) {
         final Decoder decoder = decoders.get(i);
         if (decoder.handles(source, mimeType)) {
            return decoder;
         }
      }
      throw new IllegalStateException(Intrinsics.stringPlus("Unable to decode data. No decoder supports: ", data).toString());
   }

   /**
    * First match wins: a pair matches when data is an instance of its class and its fetcher
    * accepts data; null data throws NullPointerException at getClass.
    */
   public static <T> Fetcher<T> findFetcher(final ComponentRegistry registry, final T data) {
      Intrinsics.checkNotNull(registry, "<this>");
      final List<Pair> fetchers = registry.fetchers;
      for (int i = 0, size = fetchers.size(); i < size; ++i) {
         final Pair pair = fetchers.get(i);
         Fetcher fetcher;
         if (((Class) pair.second).isAssignableFrom(data.getClass()) && (fetcher = (Fetcher) pair.first).handles(data)) {
            return (Fetcher<T>) fetcher;
         }
      }
      throw new IllegalStateException(Intrinsics.stringPlus("Unable to fetch data. No fetcher supports: ", data).toString());
   }

   /**
    * From 5 any next but 5 is allowed, from 6 any but 6 or 5, from 4 any but 4, from 3 only 2, 7,
    * 1 or 8, from 2 only 1 or 8, and from any other value none. So canTransition(3, 2) is true
    * while canTransition(2, 3) is false.
    */
   public static boolean canTransition(final int current, final int next) {
      if (current == 5) {
         return next != 5;
      }
      if (current == 6) {
         return next != 6 && next != 5;
      }
      if (current == 4) {
         return next != 4;
      }
      if (current == 3) {
         return next == 2 || next == 7 || next == 1 || next == 8;
      }
      return current == 2 && (next == 1 || next == 8);
   }

   /**
    * Reads four bytes at offset as little-endian unsigned: bytes 01 02 03 04 give 0x04030201. The
    * int from the shift turns negative when the top byte is 0x80 or more; masking with 0xFFFFFFFFL
    * after widening restores the unsigned value, so results lie in 0 to 4294967295. offset + 3
    * must be inside the array.
    */
   public static long readUnsignedInt(final byte[] bytes, final int offset) {
      final int low = readUnsignedShort(bytes, offset);
      final int high = readUnsignedShort(bytes, offset + 2);
      return (high << 16 | low) & 0xFFFFFFFFL;
   }

   /**
    * True only for 5, 6 and 4, the values whose canTransition rules list what is forbidden rather
    * than what is allowed.
    */
   public static boolean isTerminalState(final int state) {
      return state == 5 || state == 6 || state == 4;
   }

   /**
    * First byte is the low half, and masking each byte with 0xFF drops Java's sign, so bytes 0xFF,
    * 0x01 give 0x01FF, 511, not a negative number; offset + 1 must be inside the array.
    */
   public static int readUnsignedShort(final byte[] bytes, final int offset) {
      final int low = bytes[offset] & 0xFF;
      final int high = bytes[offset + 1] & 0xFF;
      return high << 8 | low;
   }

   /**
    * Appends the class name, an opening brace and the identity hash in hex, such as Foo{1b6d3586,
    * with no closing brace; null appends only the word null.
    */
   public static void appendObjectId(Object object, final StringBuilder builder) {
      String simpleName;
      if (object == null) {
         simpleName = "null";
      } else {
         final String classSimpleName = object.getClass().getSimpleName();
         if (classSimpleName.length() > 0) {
            simpleName = classSimpleName;
         } else {
            String shortName;
            final String name = shortName = object.getClass().getName();
            final int lastIndexOf = name.lastIndexOf('.');
            if (lastIndexOf > 0) {
               shortName = name.substring(lastIndexOf + 1);
            }
            simpleName = shortName;
         }
         builder.append(simpleName);
         builder.append('{');
         // The variable is reused for the hex hash so both branches end in the single append
         // below.
         object = Integer.toHexString(System.identityHashCode(object));
      }
      builder.append((String) object);
   }

   /**
    * True only for 2, 7 and 3; canTransition still permits moves out of 2 and 3.
    */
   public static boolean isFinalState(final int state) {
      return state == 2 || state == 7 || state == 3;
   }

   public static void checkArgument(final boolean condition) {
      if (!condition) {
         throw new IllegalArgumentException();
      }
   }

   /**
    * min is tested before max, so any value below min returns min even if min exceeds max;
    * clamp(15, 0, 10) gives 10.
    */
   public static int clamp(final int value, final int min, final int max) {
      if (value < min) {
         return min;
      }
      if (value > max) {
         return max;
      }
      return value;
   }

   public static float distance(float x1, float y1, float x2, float y2) {
      return (float) Math.hypot(x2 - x1, y2 - y1);
   }

   /**
    * fraction 0 gives start and 1 gives end; other fractions are not clamped, so lerp(10, 20,
    * 0.25) is 12.5 and lerp(10, 20, 2) is 30.
    */
   public static float lerp(final float start, final float end, final float fraction) {
      return fraction * end + (1.0f - fraction) * start;
   }

   /**
    * Both log helpers ask Log.isLoggable for the tag first, so the message is dropped unless that
    * level is enabled for it.
    */
   public static void logVerbose(final String tag, final String message) {
      if (Log.isLoggable(tag, Log.VERBOSE)) {
         Log.v(tag, message);
      }
   }

   public static void logWarning(final String tag, final String message) {
      if (Log.isLoggable(tag, Log.WARN)) {
         Log.w(tag, message);
      }
   }

   /**
    * Fills hintText from the nearest ancestor implementing WithHint, walking up while parents are
    * Views; nothing changes when the connection is null or a hint is already set, and the
    * connection is returned as given.
    */
   public static InputConnection applyHintText(final InputConnection inputConnection, final EditorInfo editorInfo, final View view) {
      if (inputConnection != null && editorInfo.hintText == null) {
         for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (parent instanceof WithHint) {
               editorInfo.hintText = ((WithHint) parent).getHint();
               break;
            }
         }
      }
      return inputConnection;
   }

   /**
    * Adds a 0-to-0 ValueAnimator lasting the longest start delay plus duration, so the set runs at
    * least that long: children (delay 100, duration 200) and (0, 250) give a 300 ms filler. It is
    * inserted at index 0 of the caller's list, which must be mutable and is changed.
    */
   public static void playAllWithDelay(final AnimatorSet animatorSet, final List<Animator> list) {
      final int size = list.size();
      int i = 0;
      long n = 0L;
      while (i < size) {
         final Animator animator = list.get(i);
         n = Math.max(n, animator.getStartDelay() + animator.getDuration());
         ++i;
      }
      final Animator ofInt = ValueAnimator.ofInt(new int[]{0, 0});
      ofInt.setDuration(n);
      list.add(0, ofInt);
      animatorSet.playTogether(list);
   }
}
