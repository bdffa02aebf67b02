/*
 * Starts the app in Robolectric, its host here, the way a user does: from the manifest's launcher
 * activity, following every activity the app starts. The host's part is only what Android itself
 * would do: install the manifest's providers. Each screen's visible texts are printed and a PNG of
 * it is written under target/screens/.
 *
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
package com.chat.sticker.stickermaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(android.content.ContentProvider.class),
                    provider.authority);
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File folder = new File("target/screens");
        folder.mkdirs();
        for (int screen = 1; intent != null && screen <= 10; screen++) {
            Class<? extends Activity> activityClass = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            String name = screen + "-" + activityClass.getSimpleName();
            System.out.println("== Screen " + name);
            for (String text : visibleTexts(activity.getWindow().getDecorView(), new ArrayList<>())) {
                System.out.println("   " + text);
            }
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File(folder, name + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   (picture: " + png + ")");
            intent = nextOwnActivity(activity);
        }
    }

    /** The next activity of this app that the screen started; what it asks of the system is printed. */
    private static Intent nextOwnActivity(Activity activity) {
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(activity.getPackageName())) {
                return next;
            }
            System.out.println("   (asks the system: " + next.getAction() + ")");
        }
        return null;
    }

    private static List<String> visibleTexts(View view, List<String> texts) {
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }
}
