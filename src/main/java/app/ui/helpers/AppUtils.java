/*
 * Static helpers shared by UI code: packing ints or floats into one long and checking packed
 * values, walks over TreeNode children, Android permission and app-op checks, view-tree and
 * toolbar lookups, and small utilities for hashing, SDK checks and supplier wrapping. The methods
 * are mostly independent. collectNodes and resolveLayer both consult NodeLayers, and collectNodes
 * writes the static SortableNode.sortMode before each sort. The single INSTANCE also acts as a
 * ValueProvider that reports a flag read from FlagSource.
 */
package app.ui.helpers;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.o_2;
import androidx.lifecycle.ViewModelStoreOwner;

import com.dorvotia.R;

import support.BinderCall;
import support.FlagSource;
import support.FlagValues;
import support.SerializableSupplierWrapper;
import support.SupplierWrapper;
import support.ValueSupplier;

import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.compose.core.ComposerHandle;
import app.compose.core.RecomposeScopeHandle;

import collections.CollectionsUtil;
import collections.MutableCollectionsUtil;

import config.ConfigRegistry;

import consent.ValueProvider;
import consent.FlagProperty;
import consent.Registries;

import functions.UnaryFunction;

import intrinsics.Checks;

import logging.Logger;

import numeric.ComplexNumber;

import packing.IntPairFactory;

import permissions.AppOpsHelper;

import semantics.SemanticsEntry;
import semantics.SortableNode;

import unit.DisplayScale;
import unit.SimpleDisplayScale;
import unit.SizeValues;

import unnamed.NodeLayer;
import unnamed.PackedPoint;
import unnamed.TreeNode;

public class AppUtils implements ValueProvider {
    public static final DisplayScale DEFAULT_SCALE = new SimpleDisplayScale(1.0F, 1.0F);
    /**
     * Shared instance, usable wherever a ValueProvider is expected.
     */
    public static final AppUtils INSTANCE = new AppUtils();

    /**
     * Runs the call once as-is. Only on a SecurityException does it clear the caller's binder
     * identity and retry. The finally block restores the identity even if the retry throws, and a
     * second SecurityException propagates to the caller.
     */
    public static Object invokeWithIdentity(BinderCall callable) {
        try {
            return callable.call();
        } catch (SecurityException unused) {
            long callingIdentity = Binder.clearCallingIdentity();
            try {
                return callable.call();
            } finally {
                Binder.restoreCallingIdentity(callingIdentity);
            }
        }
    }

    public static final long packInt(int i) {
        IntPairFactory intPairFactory = IntPairFactory.INSTANCE;
        // The int fills the high 32 bits and the low half is zero, so packInt(1) gives
        // 0x0000000100000000.
        return (((long) i) << 32) | (0 & 4294967295L);
    }

    public static final long packFloats(float x, float y) {
        // The y bits are masked to 32 bits so a negative pattern such as -1.0f (0xBF800000) does
        // not sign-extend over the x half.
        long packed = (((long) Float.floatToIntBits(x)) << 32) | (((long) Float.floatToIntBits(y)) & 4294967295L);
        PackedPoint.Companion companion = PackedPoint.Companion;
        return packed;
    }

    public static String lookup(ConfigRegistry.Settings.Key key) {
        return ConfigRegistry.getInstance().settings.values.get(key);
    }

    /**
     * Hashes the string's bytes in the platform default charset. Each digest byte is formatted as
     * two lowercase hex digits, and a negative byte such as -1 becomes "ff", so the result is 40
     * characters.
     */
    public static String sha1Hex(String str) {
        String str2;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
            byte[] bytes = messageDigest.digest(str.getBytes());
            Formatter formatter = new Formatter();
            for (byte b : bytes) {
                formatter.format("%02x", Byte.valueOf(b));
            }
            str2 = formatter.toString();
            formatter.close();
        } catch (NoSuchAlgorithmException e) {
            Logger.logError("UrlBuilder", "SHA1 algorithm not available.", e);
            // Fallback value returned in place of a hash when the runtime lacks SHA1.
            str2 = "nosha1";
        }
        return str2;
    }

    public static boolean isSdkLessThan(int i) {
        return Build.VERSION.SDK_INT < i;
    }

    /**
     * Appends to the caller's list and returns that same list. An unplaced node adds nothing.
     */
    public static final List collectNodes(TreeNode node, List list) {
        Checks.checkNotNullParameter(node, "<this>");
        Checks.checkNotNullParameter(list, "list");
        if (!node.isPlaced()) {
            return list;
        }
        int i = 0;
        ArrayList arrayList = new ArrayList();
        List<TreeNode> children = node.getChildren();
        int size = children.size();
        for (int i2 = 0; i2 < size; i2++) {
            TreeNode child = children.get(i2);
            if (child.isPlaced()) {
                // Each placed child is wrapped together with its parent so the comparison can use
                // both.
                arrayList.add(new SortableNode(node, child));
            }
        }
        List sorted;
        // Sort with the first mode; if that fails, sort again with the second one.
        try {
            SortableNode.sortMode = 1;
            sorted = CollectionsUtil.toMutableList(arrayList);
            MutableCollectionsUtil.sort(sorted);
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from the sort, such as an inconsistent comparison,
            // triggers a second sort in mode 2. sortMode is static and keeps whichever value was
            // set last.
            SortableNode.sortMode = 2;
            sorted = CollectionsUtil.toMutableList(arrayList);
            MutableCollectionsUtil.sort(sorted);
        }
        ArrayList arrayList2 = new ArrayList(sorted.size());
        int size2 = sorted.size();
        for (int i3 = 0; i3 < size2; i3++) {
            arrayList2.add(((SortableNode) sorted.get(i3)).node);
        }
        int size3 = arrayList2.size();
        while (i < size3) {
            TreeNode sortedChild = (TreeNode) arrayList2.get(i);
            SemanticsEntry entry = NodeLayers.findSemanticsEntry(sortedChild);
            // A child that has its own semantics entry is added as one item and its subtree is not
            // visited; only children without an entry are descended into.
            if (entry != null) {
                list.add(entry);
            } else {
                collectNodes(sortedChild, list);
            }
            i++;
        }
        return list;
    }

    /**
     * Tries three sources in order: the node's layer, then its semantics entry, then the node's
     * outerLayer.
     */
    public static final NodeLayer resolveLayer(TreeNode node) {
        Checks.checkNotNullParameter(node, "<this>");
        NodeLayer layer = NodeLayers.findLayer(node);
        if (layer == null) {
            layer = NodeLayers.findSemanticsEntry(node);
            if (layer == null) {
                return node.outerLayer;
            }
        }
        return layer;
    }

    public static boolean hasEntries(Map map) {
        // Null and empty maps both count as having no entries.
        return (map == null || map.isEmpty()) ? false : true;
    }

    // Returns 0 when granted, -1 when the permission is denied and -2 when the app op is denied.
    public static int checkAppPermission(Context context, String str) {
        int iMyPid = Process.myPid();
        int iMyUid = Process.myUid();
        String packageName = context.getPackageName();
        int iCheckPermission = context.checkPermission(str, iMyPid, iMyUid);
        // -1 here is Context.checkPermission's denied result, returned before any app-op check.
        if (iCheckPermission == -1) {
            return -1;
        }
        int sdkInt = Build.VERSION.SDK_INT;
        // Before API 23, and for permissions with no matching app op, the plain permission grant
        // is the final answer.
        String strPermissionToOp = sdkInt >= 23 ? AppOpsManager.permissionToOp(str) : null;
        if (strPermissionToOp == null) {
            return 0;
        }
        if (packageName == null) {
            // With no package name, the first package registered for this uid is used. A uid with
            // no packages is reported as denied.
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(iMyUid);
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return -1;
            }
            packageName = packagesForUid[0];
        }
        int currentUid = Process.myUid();
        String currentPackageName = context.getPackageName();
        int mode;
        // Both uids come from Process.myUid(), so this branch depends on the package name matching
        // and on API 29 or later.
        if (currentUid == iMyUid && Objects.equals(currentPackageName, packageName) && sdkInt >= 29) {
            AppOpsManager appOpsManager = AppOpsHelper.Api29.getAppOpsManager(context);
            mode = AppOpsHelper.Api29.checkOp(appOpsManager, strPermissionToOp, Binder.getCallingUid(), packageName);
            if (mode == 0) {
                // The op must be allowed for the binder caller and for this process's own op
                // package. A non-zero mode from either check yields -2.
                mode = AppOpsHelper.Api29.checkOp(appOpsManager, strPermissionToOp, iMyUid, AppOpsHelper.Api29.getOpPackageName(context));
            }
        } else {
            mode = AppOpsHelper.noteProxyOp(context, strPermissionToOp, packageName);
        }
        return mode == 0 ? 0 : -2;
    }

    public static ViewModelStoreOwner findViewTreeOwner(View view) {
        ViewModelStoreOwner owner = (ViewModelStoreOwner) view.getTag(R.id.view_tree_view_model_store_owner);
        if (owner != null) {
            return owner;
        }
        // Walks up the parents until a tagged owner is found. It stops at the first parent that is
        // not a View, and then returns null.
        for (ViewParent parent = view.getParent(); owner == null && (parent instanceof View); parent = view.getParent()) {
            view = (View) parent;
            owner = (ViewModelStoreOwner) view.getTag(R.id.view_tree_view_model_store_owner);
        }
        return owner;
    }

    public static final RecomposeScopeHandle currentScope(ComposerHandle composer) {
        RecomposeScopeHandle scope = composer.getCurrentScope();
        if (scope == null) {
            throw new IllegalStateException("no recompose scope found".toString());
        }
        // The scope is recorded as used before it is returned. A missing scope throws instead.
        composer.recordUsed(scope);
        return scope;
    }

    public static TextView findTitleView(Toolbar toolbar, CharSequence charSequence) {
        // Only direct children are searched, in child order, and the first TextView with equal
        // text wins. TextUtils.equals treats two null texts as equal.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View childAt = toolbar.getChildAt(i);
            if (childAt instanceof TextView) {
                TextView textView = (TextView) childAt;
                if (TextUtils.equals(textView.getText(), charSequence)) {
                    return textView;
                }
            }
        }
        return null;
    }

    public static final void throwInvalidApplier() {
        throw new IllegalStateException("Invalid applier".toString());
    }

    public static final boolean isSpecified(long j) {
        PackedPoint.Companion companion = PackedPoint.Companion;
        // Only an exact match with the UNSPECIFIED sentinel counts as unspecified.
        return j != PackedPoint.UNSPECIFIED;
    }

    public static final boolean isFinite(long j) {
        float x = PackedPoint.getX(j);
        boolean finite = !Float.isInfinite(x) && !Float.isNaN(x);
        // y is read only when x is finite. NaN or an infinity in either half gives false.
        if (finite) {
            float y = PackedPoint.getY(j);
            finite = !Float.isInfinite(y) && !Float.isNaN(y);
        }
        return finite;
    }

    // Bits 2, 4 and 8 of the mask select the defaults for the offset, start and end.
    public static void getChars$default(String str, char[] chars, int destinationOffset, int startIndex, int endIndex, int mask) {
        if ((mask & 2) != 0) {
            destinationOffset = 0;
        }
        if ((mask & 4) != 0) {
            startIndex = 0;
        }
        if ((mask & 8) != 0) {
            endIndex = str.length();
        }
        // Source index i lands at destinationOffset + (i - startIndex). For "abcd" with offset 2,
        // start 1 and end 3, chars[2]='b' and chars[3]='c'. Out-of-range indices throw.
        for (int i = startIndex; i < endIndex; i++) {
            chars[destinationOffset + i - startIndex] = str.charAt(i);
        }
    }

    public static final long roundedSize(long j) {
        // Unpacks width and height from the packed size and hands both to o_2.h.
        return o_2.h(SizeValues.getWidth(j), SizeValues.getHeight(j));
    }

    public static ValueSupplier wrapSerializable(ValueSupplier supplier) {
        // Suppliers that are already wrapped are returned unchanged, so repeated calls never nest
        // wrappers.
        if ((supplier instanceof SupplierWrapper) || (supplier instanceof SerializableSupplierWrapper)) {
            return supplier;
        }
        // Serializable suppliers get the serializable wrapper, so wrapping does not lose that
        // property.
        return supplier instanceof Serializable ? new SerializableSupplierWrapper(supplier) : new SupplierWrapper(supplier);
    }

    public static final ComplexNumber sqrtComplex(double d) {
        // Negative input gives a purely imaginary root, so -4.0 yields (0, 2). NaN fails the d < 0
        // test and gives a NaN real part.
        return d < 0.0 ? new ComplexNumber(0.0, Math.sqrt(Math.abs(d))) : new ComplexNumber(Math.sqrt(d), 0.0);
    }

    /**
     * Depth-first pre-order search: the node itself is tested first, then each child subtree in
     * list order. Returns null when nothing matches. The predicate must return a Boolean.
     */
    public static final TreeNode findFirst(TreeNode node, UnaryFunction predicate) {
        Checks.checkNotNullParameter(node, "<this>");
        if (((Boolean) predicate.invoke(node)).booleanValue()) {
            return node;
        }
        List children = node.getChildren();
        int size = children.size();
        for (int i = 0; i < size; i++) {
            TreeNode found = findFirst((TreeNode) children.get(i), predicate);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Override // consent.ValueProvider
    public Object get() {
        FlagProperty flagProperty = Registries.DEFAULT;
        // Reads the current FlagValues from the supplier on every call, so the result follows
        // changes in that source.
        return Boolean.valueOf(((FlagValues) FlagSource.INSTANCE.supplier.get()).isEnabled());
    }

    public static final long packInts(int i, int i2) {
        // i fills the high half and i2 the low half. Masking i2 keeps its sign from spreading, so
        // packInts(1, -1) gives 0x00000001FFFFFFFF.
        return (i2 & 4294967295L) | (((long) i) << 32);
    }
}
