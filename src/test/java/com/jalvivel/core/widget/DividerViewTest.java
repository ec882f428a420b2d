/*
 * Checks that a DividerView placed beside a RecyclerView with id android.R.id.list adds one item
 * decoration to that list. The decoration gives every row except the last a bottom divider of the
 * size and colour from the DividerView's attributes. The view tree is built in code, and the main
 * looper is idled so pending layout finishes. The test then reads decoration heights through the
 * layout manager and draws the list into a bitmap to sample pixels.
 */
package com.jalvivel.core.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvivel.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DividerViewTest {

    @Test
    public void dividerOfTheGivenSizeAndColourFollowsEveryItemButTheLast() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Zero width and height keep the DividerView from taking space itself. divSize in px makes
        // the divider exactly 3 pixels tall whatever the screen density.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.layout_width, "0dp")
                .addAttribute(android.R.attr.layout_height, "0dp")
                .addAttribute(R.attr.divColor, "#FFD81B60")
                .addAttribute(R.attr.divSize, "3px")
                .build();

        RecyclerView list = new RecyclerView(activity);
        // The DividerView is expected to reach the list through this id.
        list.setId(android.R.id.list);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new ThreeRows());
        LinearLayout parent = new LinearLayout(activity);
        parent.setOrientation(LinearLayout.VERTICAL);
        parent.addView(new DividerView(activity, attrs));
        parent.addView(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        activity.setContentView(parent);
        // Idling runs pending layout and posted work, so the decoration is in place before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView.LayoutManager layoutManager = list.getLayoutManager();
        assertEquals(1, list.getItemDecorationCount());
        // With 20 px rows and 3 px dividers, the rows sit at 0..20, 23..43 and 46..66.
        assertEquals(3, layoutManager.getBottomDecorationHeight(list.getChildAt(0)));
        assertEquals(3, layoutManager.getBottomDecorationHeight(list.getChildAt(1)));
        assertEquals(0, layoutManager.getBottomDecorationHeight(list.getChildAt(2)));

        // Rows are 20px tall: the first divider spans 20..22, none follows the last row (66).
        Bitmap bitmap = Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888);
        list.draw(new Canvas(bitmap));
        // 0xFFD81B60 is the divColor attribute itself. At y 67 nothing is drawn, and a blank
        // ARGB_8888 pixel reads 0.
        assertEquals(0xFFD81B60, bitmap.getPixel(5, 21));
        assertEquals(0, bitmap.getPixel(5, 67));
    }

    private static class ThreeRows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = new View(parent.getContext());
            // A fixed 20 px height makes the pixel positions checked above predictable.
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 20));
            return new RecyclerView.ViewHolder(row) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            // Three rows, so two dividers.
            return 3;
        }
    }
}
