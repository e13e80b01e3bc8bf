/*
 * Robolectric test that installs a fake package with two signatures in the shadow PackageManager.
 * It checks that getSignatures returns both in order and throws NameNotFoundException for a
 * package that is not installed.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignaturesTest {
    @Test
    public void getSignaturesGivesTheInstalledPackagesSignaturesAndRejectsAnUnknownOne() throws Exception {
        PackageManager manager = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.signed";
        // Signature reads its string as hex, so these are the bytes 01 02 and 0a 0b.
        info.signatures = new Signature[] {new Signature("0102"), new Signature("0a0b")};
        shadowOf(manager).installPackage(info);
        EncodingStrategy strategy = new EncodingStrategy(0);
        // Fresh Signature objects match because Signature equality compares bytes, not identity.
        assertArrayEquals(new Signature[] {new Signature("0102"), new Signature("0a0b")},
                strategy.getSignatures(manager, "com.example.signed"));
        assertThrows(PackageManager.NameNotFoundException.class,
                () -> strategy.getSignatures(manager, "com.example.unknown"));
    }
}
