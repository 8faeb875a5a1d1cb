package com.veldaza.shop_online;

import android.graphics.Bitmap;
import android.view.View;

import com.veldaza.shop_online.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): starts the backend replacement, fires the LAUNCHER intent, lets the
 * app go on, taps each of the five tabs and saves a PNG of each screen under target/screens/.
 * Run with: mvn test -Dtest=AppStart
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppStart extends ShopTest {
    private static final String[] TABS = {"home", "healthy", "shopping", "find", "me"};

    /** Lets replies arrive and the screen settle for a second. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            idleFor(20);
            Thread.sleep(20);
        }
    }

    @Test
    public void start() throws Exception {
        MainActivity main = StartTest.startApp();
        int[] buttons = {R.id.bbShopMall, R.id.bbAppointment, R.id.bbBeautifulAct, R.id.bbRecord, R.id.bbMe};
        File dir = new File("target/screens");
        dir.mkdirs();
        for (int i = 0; i < buttons.length; i++) {
            click(main.findViewById(buttons[i]));
            settle();
            View root = main.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(new File(dir, (i + 1) + "-" + TABS[i] + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
