/*
 * Checks, under Robolectric on API 34, that the built overlay package declares the expected dialer
 * package as its overlay target and that its resources agree with the generated R class. Each test
 * reads resources through the application Context fetched by the field initializers. The R test
 * walks every nested R class by reflection. The colour-array and button tests build expected ids
 * from fixed name lists and compare them with resolved values.
 */
package overlay.nexgrgoogledialer;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/** Loads the built APK (see test_config.properties) in Robolectric, which stands in for Android. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 34)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class OverlayTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final Resources resources = context.getResources();

	@Test
	public void overlaysTheDialer() throws Exception {
		assertEquals("com.google.android.dialer", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).overlayTarget);
	}

	@Test
	public void everyIdOfRNamesItsResource() throws Exception {
		for (Class<?> type : R.class.getClasses()) {
			for (Field field : type.getFields()) {
				// getInt(null) works because R fields are static; each id must map back to its
				// nested class's simple name as type and its field name as entry.
				int id = field.getInt(null);
				assertEquals(type.getSimpleName(), resources.getResourceTypeName(id));
				assertEquals(field.getName(), resources.getResourceEntryName(id));
			}
		}
	}

	@Test
	public void letterTileArraysHoldTheirColoursInOrder() throws Exception {
		String[] hues = {"red", "pink", "purple", "deep_purple", "indigo", "blue", "light_blue", "cyan", "teal", "green", "light_green", "orange", "deep_orange", "grey"};
		int[] arrays = {R.array.letter_tile_colors, R.array.letter_tile_colors_dark};
		String[] suffixes = {"", "_dark"};
		for (int a = 0; a < arrays.length; a++) {
			TypedArray colors = resources.obtainTypedArray(arrays[a]);
			assertEquals(hues.length, colors.length());
			for (int i = 0; i < hues.length; i++) {
				// Builds the colour field name from hue and suffix, e.g. index 3 of the dark array
				// gives letter_tile_deep_purple_color_dark; getField throws if the name is absent,
				// which fails the test.
				int color = R.color.class.getField("letter_tile_" + hues[i] + "_color" + suffixes[a]).getInt(null);
				assertEquals(color, colors.getResourceId(i, 0));
			}
			colors.recycle();
		}
	}

	@Test
	public void fabBackgroundsAreFilledOvalsAndIconsAre24dp() {
		int[][] fabs = {{R.drawable.fab_blue, R.color.dialer_theme_color}, {R.drawable.fab_green, R.color.dialer_green_highlight_color}, {R.drawable.fab_red, R.color.dialer_red_highlight_color}};
		for (int[] fab : fabs) {
			GradientDrawable background = (GradientDrawable) resources.getDrawable(fab[0], null);
			assertEquals(GradientDrawable.OVAL, background.getShape());
			// Compares the resolved colour with the default of the background's fill
			// ColorStateList.
			assertEquals(resources.getColor(fab[1], null), background.getColor().getDefaultColor());
		}
		// Converts 24dp to pixels by screen density and rounds, e.g. density 2.625 gives 63
		// pixels.
		int size = Math.round(24 * resources.getDisplayMetrics().density);
		for (int icon : new int[] {R.drawable.fab_ic_call, R.drawable.fab_ic_dial, R.drawable.ic_dialpad_delete, R.drawable.ic_person_add_24dp}) {
			Drawable drawable = resources.getDrawable(icon, null);
			assertEquals(size, drawable.getIntrinsicWidth());
			assertEquals(size, drawable.getIntrinsicHeight());
		}
	}
}
