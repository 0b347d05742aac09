// Stand-in for the Ionicons typeface of Iconics ("ion"), which no registry serves. Iconics 2.8 finds it
// through the string resource define_font_Ionicons (res/values/ionicons.xml) naming this class. The font
// assets/fonts/ionicons-v2.0.1.ttf is a copy of DejaVu Sans, and each icon the app uses is mapped to a
// DejaVu Sans character that suggests it.
package com.mikepenz.ionicons_typeface_library;

import android.content.Context;
import android.graphics.Typeface;

import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.typeface.ITypeface;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Serves only the icons listed in Icon, drawn from DejaVu Sans characters, whereas the real
 * Ionicons typeface maps hundreds of icons to glyphs of its own font; the author, URL and licence
 * getters name DejaVu.
 */
public class Ionicons implements ITypeface {

    private static final String TTF_FILE = "fonts/ionicons-v2.0.1.ttf";
    private static Typeface typeface;
    private static HashMap<String, Character> chars;

    public Ionicons() {
    }

    @Override
    public IIcon getIcon(String key) {
        return Icon.valueOf(key);
    }

    @Override
    public HashMap<String, Character> getCharacters() {
        if (chars == null) {
            HashMap<String, Character> map = new HashMap<String, Character>();
            for (Icon icon : Icon.values()) {
                map.put(icon.name(), icon.character);
            }
            chars = map;
        }
        return chars;
    }

    @Override
    public String getMappingPrefix() {
        return "ion";
    }

    @Override
    public String getFontName() {
        return "Ionicons";
    }

    @Override
    public String getVersion() {
        return "2.0.1";
    }

    @Override
    public int getIconCount() {
        return getCharacters().size();
    }

    @Override
    public Collection<String> getIcons() {
        Collection<String> icons = new LinkedList<String>();
        for (Icon icon : Icon.values()) {
            icons.add(icon.name());
        }
        return icons;
    }

    @Override
    public String getAuthor() {
        return "DejaVu fonts (stand-in for Ionicons)";
    }

    @Override
    public String getUrl() {
        return "https://dejavu-fonts.github.io/";
    }

    @Override
    public String getDescription() {
        return "Stand-in for the Ionicons icons the app uses, drawn with DejaVu Sans characters.";
    }

    @Override
    public String getLicense() {
        return "DejaVu Fonts License";
    }

    @Override
    public String getLicenseUrl() {
        return "https://dejavu-fonts.github.io/License.html";
    }

    @Override
    public Typeface getTypeface(Context context) {
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), TTF_FILE);
            } catch (Exception e) {
                return null;
            }
        }
        return typeface;
    }

    /**
     * For any other ion_ name, getIcon throws IllegalArgumentException from valueOf, and
     * getCharacters leaves that name out.
     */
    public enum Icon implements IIcon {
        ion_ios_analytics('\u2261'), // IDENTICAL TO: stacked bars
        ion_ios_people('\u263A'),    // WHITE SMILING FACE: a person
        ion_pie_graph('\u25D4');     // CIRCLE WITH UPPER RIGHT QUADRANT BLACK: a pie chart

        private static ITypeface iconTypeface;
        private final char character;

        Icon(char character) {
            this.character = character;
        }

        @Override
        public String getFormattedName() {
            return "{" + name() + "}";
        }

        @Override
        public String getName() {
            return name();
        }

        @Override
        public char getCharacter() {
            return character;
        }

        @Override
        public ITypeface getTypeface() {
            if (iconTypeface == null) {
                iconTypeface = new Ionicons();
            }
            return iconTypeface;
        }
    }
}
