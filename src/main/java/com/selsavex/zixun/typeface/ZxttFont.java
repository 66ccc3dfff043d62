/*
 * Supplies an icon font to the icon library: ZxttFont loads and caches the Typeface from the app's
 * assets, and the nested Icon enum maps each icon name to one character in that font. A key is
 * resolved to an Icon by enum name, and every Icon hands back one shared ZxttFont instance as its
 * typeface, so all icons share a single font object.
 */
package com.selsavex.zixun.typeface;

import android.content.Context;
import android.graphics.Typeface;

import com.selsavex.zixun.IconTypeface;
import com.selsavex.zixun.IconSymbol;

public class ZxttFont implements IconTypeface {
    /**
     * Static cache shared by every ZxttFont instance, so the asset is parsed at most once per
     * process after a successful load.
     */
    public static Typeface typeface;

    @Override
    public Typeface getTypeface2(Context context) {
        if (typeface == null) {
            // A failed load returns null and leaves the cache null, so the next call tries the
            // asset again.
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/iconfont.ttf");
            } catch (Exception e) {
                return null;
            }
        }
        return typeface;
    }

    @Override
    public IconSymbol getIcon(String key) {
        // Relies on enum valueOf, which throws IllegalArgumentException for any key that is not an
        // exact constant name.
        return Icon.valueOf(key);
    }

    @Override
    public String getPrefix() {
        // Each constant name below begins with this prefix followed by an underscore.
        return "ico";
    }

    public enum Icon implements IconSymbol {
        ico_xialashuaxin('\ue7a4'),
        ico_guanbi('\ue629'),
        ico_toutiaoyuedushuliang('\ue613'),
        ico_tuijian('\ue62d'),
        ico_tuiguang('\ue62c'),
        ico_pingbi('\ue7a5'),
        ico_baocuo('\ue60e'),
        ico_back('\ue601'),
        ico_add('\ue611'),
        ico_search('\ue603'),
        ico_close('\ue616'),
        ico_hook('\ue628'),
        ico_imgdel('\ue835'),
        ico_arrow_right('\ue840'),
        ico_grass('\ue844'),
        ico_silver('\ue845'),
        ico_copper('\ue846'),
        ico_gold('\ue847'),
        ico_wood('\ue848'),
        ico_cancel('\ue849'),
        ico_msg('\ue84e'),
        ico_import('\ue862'),
        ico_finish('\ue863'),
        ico_del('\ue86d'),
        ico_line('\ue86b'),
        ico_vote('\ue86a'),
        ico_chooseimg('\ue867'),
        ico_switch('\ue86c'),
        ico_post('\ue86e'),
        ico_video('\ue86f'),
        ico_sucess('\ue874'),
        ico_warning('\ue875'),
        ico_addparam('\ue876'),
        ico_settings('\ue884');
        /**
         * Created lazily by getTypeface on first use and then reused by every constant.
         */
        public static IconTypeface sharedTypeface;
        public char character;

        Icon(char character) {
            this.character = character;
        }

        @Override
        public char getCharacter() {
            return character;
        }

        public String getFormattedName() {
            // Wraps the constant name in braces, e.g. ico_back becomes {ico_back}.
            return "{" + name() + "}";
        }

        public String getName() {
            return name();
        }

        @Override
        public IconTypeface getTypeface() {
            if (sharedTypeface == null) {
                sharedTypeface = new ZxttFont();
            }
            return sharedTypeface;
        }
    }
}
