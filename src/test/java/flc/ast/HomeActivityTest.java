/*
 * Drives HomeActivity through Robolectric as a user would: launch builds it and idles the main
 * looper, click presses views by id on the page or in the newest dialog, and cell reads colours
 * back from the grid's rendered bitmap. Media answers the app's media store queries and writes.
 * setUp prepares utilities, schedulers and the provider, and each test arranges files or
 * preferences before launch, since the pages read them when they open.
 */
package flc.ast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.database.*;
import android.graphics.*;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.*;
import com.stark.pixeldraw.lib.view.PixelDrawView;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import flc.ast.activity.*;
import flc.ast.adapter.WorkAdapter;

import java.io.*;
import java.time.Duration;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import sff.pro.sfgh.R;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private HomeActivity home;
    private PixelDrawView grid;
    private File works;

    /** The device's media store: an album, and one picture listed. */
    public static class Media extends ContentProvider {
        /**
         * The file last opened through openFile, always album.png in the cache directory; null
         * until something writes through the provider.
         */
        static File album;
        /**
         * Path returned as the only row of every query; a test sets it before launching.
         */
        static String picture;

        public boolean onCreate() { return true; }

        /**
         * Ignores the uri, selection and order; the single row holds picture, so a query must ask
         * for exactly one column or addRow throws.
         */
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[]{picture});
            return cursor;
        }

        public Uri insert(Uri uri, ContentValues values) { return uri; }

        /**
         * Every uri maps to the same file, so each write replaces the last one and album names
         * what the latest save wrote.
         */
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            album = new File(getContext().getCacheDir(), "album.png");
            return ParcelFileDescriptor.open(album, ParcelFileDescriptor.parseMode(mode));
        }

        public int update(Uri uri, ContentValues values, String where, String[] args) { return 1; }

        public int delete(Uri uri, String where, String[] args) { return 0; }

        public String getType(Uri uri) { return null; }
    }

    @Before
    public void setUp() {
        // Must come before any blankj utility call, which needs the application context.
        Utils.init(RuntimeEnvironment.getApplication());
        // Work put on the io scheduler now runs on the calling thread, so only main-looper tasks
        // still need idle().
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Registered under the authority media, the one media store uris use, so the app's queries
        // and writes reach Media.
        Robolectric.setupContentProvider(Media.class, "media");
        works = new File(PathUtils.getFilesPathExternalFirst(), "myWork");
    }

    private void launch() {
        // setup() creates, starts and resumes the activity and makes its window visible, so views
        // are laid out before the grid is touched.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        grid = home.findViewById(R.id.pixelView);
        idle();
    }

    /** Runs what is due within the pages' 500 ms delay. */
    private static void idle() {
        // The main looper is paused, so posted tasks run only when its clock advances; anything
        // delayed past 500 ms needs another call.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private View view(int id) {
        return home.findViewById(id);
    }

    /** Clicks each view, on the page or in the last dialog. */
    private void click(int... ids) {
        for (int id : ids) {
            // Activity views win; an id found nowhere throws on the dialog lookup. Idling after
            // each click lets a dialog opened by one id be pressed by the next.
            View view = view(id);
            (view != null ? view : ShadowDialog.getLatestDialog().findViewById(id)).performClick();
            idle();
        }
    }

    private static void pickColor(int index) {
        // Assumes the dialog's content holds the swatch row as its first child; index follows
        // ColorDialog's colour order.
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(index).performClick();
    }

    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private void touchCell(int column, int row) {
        // Assumes a 16-column grid: for a 480-pixel side, side is 30 and cell (1,1) is touched at
        // (45,45), its centre. Only a down event is sent.
        float side = Math.min(grid.getWidth(), grid.getHeight()) / 16f;
        touch(grid, MotionEvent.ACTION_DOWN, (column + 0.5f) * side, (row + 0.5f) * side);
    }

    /** A 16x16 grid cell's colour, read off grid lines and numbers. */
    private int cell(Bitmap bitmap, int column, int row) {
        // Samples 3 pixels in from the cell's top-left corner; the width serves both axes, so the
        // bitmap must be square. Multiplying before dividing avoids truncation: on a 480-pixel
        // bitmap, column 2 row 0 reads (63,3).
        return bitmap.getPixel(bitmap.getWidth() * column / 16 + 3, bitmap.getWidth() * row / 16 + 3);
    }

    private int cell(int column, int row) {
        return cell(grid.getDrawRetBitmap(), column, row);
    }

    private int line() {
        // A left-edge pixel: non-zero while grid lines are drawn, and expected to read 0 when they
        // are hidden and that cell is empty.
        return grid.getDrawRetBitmap().getPixel(0, 5);
    }

    private int imageRes(int id) {
        return shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
    }

    private File work(int count) {
        for (int i = 0; i < count; i++) {
            // Each file is 2 by 1 pixels, red on the left and blue on the right, named 0.png
            // onward.
            Bitmap redBlue = Bitmap.createBitmap(new int[]{Color.RED, Color.BLUE}, 2, 1, Bitmap.Config.ARGB_8888);
            ImageUtils.save(redBlue, works + "/" + i + ".png", Bitmap.CompressFormat.PNG);
        }
        return new File(works, "0.png");
    }

    private RecyclerView showWorks() {
        click(R.id.tvHomeWork);
        return (RecyclerView) view(R.id.rvWork);
    }

    private boolean worksShown() {
        // Index 1 is the work page because HomeActivity adds the mosaic page first.
        return home.getSupportFragmentManager().getFragments().get(1).isVisible();
    }

    private <T extends Activity> T open(Class<T> type) {
        // Fails if nothing was started; building with the started intent keeps its extras.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** Starts on Mosaic, written to target/start.png; kind 2 leads back. */
    @Test
    public void start() {
        launch();
        View window = home.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        ImageUtils.save(shot, new File("target/start.png").getAbsolutePath(), Bitmap.CompressFormat.PNG);
        assertFalse(worksShown());
        showWorks();
        assertTrue(worksShown());
        click(R.id.ivWorkKind2);
        assertFalse(worksShown());
    }

    /** Neither home nor a page keeps a receiver once destroyed. */
    @Test
    public void destroyReleasesTheReceivers() {
        Robolectric.buildActivity(HomeActivity.class).setup().destroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().isEmpty());
    }

    @Test
    public void penPaintsAndEraserBlanks() {
        launch();
        touchCell(1, 1);
        assertEquals(Color.BLACK, cell(1, 1));
        click(R.id.ivMosaicEraser);
        assertEquals(R.drawable.hb2a, imageRes(R.id.ivMosaicBrush));
        assertEquals(R.drawable.xp2, imageRes(R.id.ivMosaicEraser));
        touchCell(1, 1);
        assertEquals(0, cell(1, 1));
    }

    @Test
    public void specResetsTheGridAndCancelOnlyCloses() {
        launch();
        touchCell(0, 0);
        // Choosing 32 relabels the spec and empties the grid; cell(0,0) still samples inside the
        // top-left cell at either size.
        click(R.id.tvMosaicSpec, R.id.tvDialogSpec32);
        assertEquals("32x32", ((TextView) view(R.id.tvMosaicSpec)).getText().toString());
        assertEquals(0, cell(0, 0));
        click(R.id.tvMosaicSpec, R.id.tvDialogSpecCancel);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void colorDialogSetsThePenAndTheSwatch() {
        launch();
        click(R.id.rlMosaicColor);
        // Index 2 is #F44336; parseColor gives it full alpha, hence 0xFFF44336 for both the swatch
        // and the painted cell.
        pickColor(2);
        assertEquals(0xFFF44336, ((ColorDrawable) view(R.id.colorView).getBackground()).getColor());
        touchCell(3, 3);
        assertEquals(0xFFF44336, cell(3, 3));
    }

    @Test
    public void undoAndRedoAndNothingWhenNone() {
        launch();
        click(R.id.ivMosaicLast, R.id.ivMosaicNext);
        touchCell(1, 0);
        // One touch is one undo step: undo blanks the cell, and redo restores black.
        click(R.id.ivMosaicLast);
        assertEquals(0, cell(1, 0));
        click(R.id.ivMosaicNext);
        assertEquals(Color.BLACK, cell(1, 0));
    }

    @Test
    public void clearOnlyAfterTheTick() {
        launch();
        touchCell(0, 0);
        click(R.id.ivMosaicClear, R.id.ivDialogClearClose);
        assertEquals(Color.BLACK, cell(0, 0));
        click(R.id.ivMosaicClear, R.id.ivDialogClearRight);
        assertEquals(0, cell(0, 0));
    }

    @Test
    public void previewHidesAndShowsTheGridLines() {
        launch();
        click(R.id.ivMosaicPreview);
        assertEquals(R.drawable.yl2, imageRes(R.id.ivMosaicPreview));
        assertEquals(0, line());
        click(R.id.ivMosaicPreview);
        assertNotEquals(0, line());
    }

    @Test
    public void saveWritesTheGridToTheAlbumAndTheWorks() {
        launch();
        touchCell(2, 0);
        click(R.id.ivMosaicSave);
        assertTrue(ShadowToast.showedCustomToast(home.getString(R.string.save_to_work), android.R.id.message));
        // Both the works file and the file the album write landed in must hold the black cell and
        // no grid line at (0,5).
        for (File png : new File[]{works.listFiles()[0], Media.album}) {
            Bitmap saved = ImageUtils.getBitmap(png);
            assertEquals(Color.BLACK, cell(saved, 2, 0));
            assertEquals(0, saved.getPixel(0, 5));
        }
        // The on-screen grid is expected to show its lines again after saving, and the works list
        // to gain the file.
        assertNotEquals(0, line());
        assertEquals(1, showWorks().getAdapter().getItemCount());
    }

    @Test
    public void importSamplesThePickedPictureAndAnEmptyPathChangesNothing() {
        Media.picture = work(1).getPath();
        launch();
        touchCell(0, 0);
        click(R.id.ivMosaicAddImg);
        Intent request = shadowOf(home).getNextStartedActivityForResult().intent;
        // An OK result with an empty path must leave the grid as it was, so cell (0,0) stays
        // black.
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("PICTURE_PATH", ""));
        assertEquals(Color.BLACK, cell(0, 0));
        click(R.id.ivMosaicAddImg);
        SelPictureActivity sel = open(SelPictureActivity.class);
        ((ViewGroup) ((ViewGroup) sel.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        // Replays the picker's result on home, then idles for work posted to the main looper.
        shadowOf(home).receiveResult(request, shadowOf(sel).getResultCode(), shadowOf(sel).getResultIntent());
        idle();
        // Sampled into 16 columns, the left half is expected red and the right half blue.
        assertEquals(Color.RED, cell(7, 15));
        assertEquals(Color.BLUE, cell(8, 0));
    }

    @Test
    public void aStoredPictureIsRestoredWhenThePageOpens() {
        // Stored before launch so the mosaic page finds it when it opens; the asserted colour is
        // expected at cell (8,3).
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("PIXEL_IMG", R.drawable.ic_save).commit();
        launch();
        assertEquals(0xFF2E7D32, cell(8, 3));
    }

    @Test
    public void worksAreListedInThreeColumnsAndOpenInLookWork() {
        work(4);
        launch();
        RecyclerView list = showWorks();
        // With works present the empty view is gone; children 0 and 2 share a row and child 3
        // starts the next, giving three columns.
        assertEquals(View.GONE, view(R.id.noWork).getVisibility());
        assertEquals(list.getChildAt(0).getTop(), list.getChildAt(2).getTop());
        assertTrue(list.getChildAt(3).getTop() > list.getChildAt(0).getTop());
        // Tapping a thumbnail sets LookWorkActivity.imgPath to that item's path; an intrinsic
        // width of 2 shows the 2 by 1 file unscaled.
        list.getChildAt(0).findViewById(R.id.ivWorkItemImg).performClick();
        LookWorkActivity look = open(LookWorkActivity.class);
        assertEquals(((WorkAdapter) list.getAdapter()).getItem(0).getPath(), LookWorkActivity.imgPath);
        ViewGroup content = look.findViewById(android.R.id.content);
        assertEquals(2, ((ImageView) content.getChildAt(0)).getDrawable().getIntrinsicWidth());
    }

    @Test
    public void deleteOnlyAfterTheTickThenTheEmptyView() {
        File file = work(1);
        launch();
        View delete = showWorks().getChildAt(0).findViewById(R.id.ivWorkItemDelete);
        delete.performClick();
        click(R.id.ivDialogDeleteClose);
        assertTrue(file.exists());
        delete.performClick();
        click(R.id.ivDialogDeleteRight);
        idle();
        assertFalse(file.exists());
        assertEquals(View.VISIBLE, view(R.id.noWork).getVisibility());
    }

    @Test
    public void kind1OpensThePaletteWhoseDrawingIsSavedAndListed() {
        launch();
        RecyclerView list = showWorks();
        click(R.id.ivWorkKind1);
        PaletteActivity palette = open(PaletteActivity.class);
        palette.findViewById(R.id.tvPaletteColor).performClick();
        // Swatch 6 is #2196F3; the drag from (50,60) to (90,60) paints a 12-pixel blue line
        // through (70,60).
        pickColor(6);
        View board = palette.findViewById(R.id.ivPalette);
        touch(board, MotionEvent.ACTION_DOWN, 50, 60);
        touch(board, MotionEvent.ACTION_MOVE, 90, 60);
        palette.findViewById(R.id.tvPaletteSave).performClick();
        idle();
        assertTrue(palette.isFinishing());
        assertEquals(0xFF2196F3, ImageUtils.getBitmap(works.listFiles()[0]).getPixel(70, 60));
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
