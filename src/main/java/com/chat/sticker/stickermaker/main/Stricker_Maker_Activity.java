/*
 * Holds the free-hand path that Sticker_Editing_Activity masks the picture with.
 */
package com.chat.sticker.stickermaker.main;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

public class Stricker_Maker_Activity {

    public static List<Point> points = new ArrayList<>();
}
