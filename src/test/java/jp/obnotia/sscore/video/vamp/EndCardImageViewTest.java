/*
 * Checks that EndCardImageView loads the image file at the constructor's path into a
 * BitmapDrawable. It shows no drawable when the path names no file or is null.
 */
package jp.obnotia.sscore.video.vamp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EndCardImageViewTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aPngFileIsShownAndAMissingPathLeavesNoImage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File png = new File(folder.getRoot(), "card.png");
        // A 4x3 PNG is written with ImageIO; its unequal sides let the asserts catch a width and
        // height that have been swapped.
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", png);

        BitmapDrawable shown = (BitmapDrawable) new EndCardImageView(context, png.getPath()).getDrawable();
        assertEquals(4, shown.getBitmap().getWidth());
        assertEquals(3, shown.getBitmap().getHeight());
        // Neither a missing file nor a null path throws; the view just has no drawable.
        assertNull(new EndCardImageView(context, new File(folder.getRoot(), "none.png").getPath()).getDrawable());
        assertNull(new EndCardImageView(context, null).getDrawable());
    }
}
