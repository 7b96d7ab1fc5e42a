/*
 * Checks under Robolectric that the generated R class agrees with the packaged resources: every R
 * field resolves back to its own type and name, the application info carries the expected label,
 * icon and theme, the app and splash themes supply the expected colours and drawables, and several
 * string and integer values hold fixed settings. Each test reads through the one Application and
 * its Resources.
 */
package com.almevio;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void everyIdNamesItsResource() throws Exception {
    int count = 0;
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        int id = field.getInt(null);
        // Resource style names use dots where R fields use underscores, so the field
        // Theme_App_SplashScreen is compared against style/Theme.App.SplashScreen; other types
        // compare the field name as is.
        String name = type.getSimpleName().equals("style") ? field.getName().replace('_', '.') : field.getName();
        assertEquals(type.getSimpleName() + "/" + name, res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
        count++;
      }
    }
    // Total fields across all nested R classes, so adding or removing any resource changes this
    // count.
    assertEquals(54, count);
  }

  @Test
  public void applicationTakesLabelIconAndTheme() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals("almevio", info.loadLabel(app.getPackageManager()).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
  }

  /**
   * Applies the style to a fresh theme with force set, so nothing carries over between calls; the
   * returned array is indexed in the order the attributes were passed.
   */
  private TypedArray styled(int style, int... attrs) {
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(style, true);
    return theme.obtainStyledAttributes(attrs);
  }

  @Test
  public void appThemeYieldsItsColoursAndEditText() {
    TypedArray values = styled(R.style.AppTheme, android.R.attr.colorPrimary, android.R.attr.colorPrimaryDark, android.R.attr.editTextBackground);
    // The default 0 comes back when the theme lacks the attribute, so a missing colour fails here.
    assertEquals(res.getColor(R.color.colorPrimary, null), values.getColor(0, 0));
    assertEquals(res.getColor(R.color.colorPrimaryDark, null), values.getColor(1, 0));
    assertEquals(R.drawable.rn_edit_text_material, values.getResourceId(2, 0));
  }

  @Test
  public void splashThemeExtendsAppThemeWithItsBackground() {
    TypedArray values = styled(R.style.Theme_App_SplashScreen, android.R.attr.colorPrimary, android.R.attr.windowBackground);
    assertEquals(res.getColor(R.color.colorPrimary, null), values.getColor(0, 0));
    // getResourceId returns the referenced id, so windowBackground must point at the colour
    // resource itself.
    assertEquals(R.color.splashscreen_background, values.getResourceId(1, 0));
    assertEquals("contain", res.getString(R.string.expo_splash_screen_resize_mode));
    assertEquals("false", res.getString(R.string.expo_splash_screen_status_bar_translucent));
  }

  @Test
  public void systemUiIsLight() {
    assertEquals("light", res.getString(R.string.expo_system_ui_user_interface_style));
  }

  @Test
  public void devServerIsThisMachine() {
    // Joins the string host and integer port, so "localhost" and 8081 give "localhost:8081".
    assertEquals("localhost:8081", res.getString(R.string.react_native_dev_server_ip) + ":" + res.getInteger(R.integer.react_native_dev_server_port));
  }
}
