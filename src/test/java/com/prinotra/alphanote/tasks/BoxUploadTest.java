/*
 * Runs the upload of one file to the library server through the app's chain of screens: repo type,
 * repo, folder, then confirm, each opening the next activity. start writes a small Word file and
 * stores an UploadToBoxEntity in preferences, which the later screens read; the chosen folder path
 * also ends up in that stored entity. The static helpers talk to the library server directly over
 * HttpURLConnection with the user's document token, to make folders and to list what an upload
 * left there. library returns the id of the first repo the server lists, and every other helper
 * builds its URL on that id.
 */
package com.prinotra.alphanote.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.Ui;
import com.prinotra.alphanote.activity.BoxFolderSearchResultActivity;
import com.prinotra.alphanote.activity.FileUploadConfirmActivity;
import com.prinotra.alphanote.activity.FileUploadSelectFolderActivity;
import com.prinotra.alphanote.activity.FileUploadSelectRepoActivity;
import com.prinotra.alphanote.activity.FileUploadSelectRepoTypeActivity;
import com.prinotra.alphanote.activity.MainActivity;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.entity.UploadToBoxEntity;
import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.widget.BaseAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.List;

import static java.nio.charset.StandardCharsets.UTF_8;

/** Uploading a file to Box: repo type, repo, folder (made or found by search), name, upload. */
@RunWith(RobolectricTestRunner.class)
public class BoxUploadTest {

    @Test
    public void uploadsFileIntoNewFolder() throws Exception {
        // The personal repo type leads to a single repo whose root folder screen shows the
        // library's name.
        MainActivity main = start("uploader");
        Activity types = Ui.open(FileUploadSelectRepoTypeActivity.class);
        assertEquals(View.VISIBLE, types.findViewById(R.id.repo_type_personal_rl).getVisibility());
        types.findViewById(R.id.repo_type_personal_rl).performClick();
        Activity repos = Ui.open(FileUploadSelectRepoActivity.class);
        RecyclerView list = repos.findViewById(R.id.select_repo_recyclerview);
        assertEquals(1, list.getAdapter().getItemCount());
        Ui.item(list, 0).performClick();
        Activity root = Ui.open(FileUploadSelectFolderActivity.class);
        assertEquals("My Library", Ui.text(root, R.id.select_folder_name_tv));

        // The plus button asks for a folder name in a dialog. The new folder then opens as a
        // screen started for a result, taken here from Robolectric's record of the next started
        // activity.
        root.findViewById(R.id.select_folder_plus_btn_iv).performClick();
        BaseAlertDialog dialog = (BaseAlertDialog) Ui.dialog();
        Ui.find(dialog.getWindow().getDecorView(), EditText.class).setText("Contracts");
        dialog.getButton(BaseAlertDialog.BUTTON_POSITIVE).performClick();
        Ui.settle(500);
        Activity folder = Ui.open(FileUploadSelectFolderActivity.class, shadowOf(root).getNextStartedActivityForResult().intent);
        folder.findViewById(R.id.select_folder_confirm_btn).performClick();
        Activity confirm = Ui.open(FileUploadConfirmActivity.class);
        // The name field starts with the default name stored by start, without its extension.
        assertEquals("memo", Ui.text(confirm, R.id.upload_confirm_file_name_et));

        confirm.findViewById(R.id.upload_confirm_btn).performClick();
        Ui.settle(1500);
        // After the upload a dialog is showing and the three earlier screens are finishing. The
        // file lands in the new folder under its full name with extension, as the first entry
        // listed there.
        assertTrue(Ui.dialog().isShowing());
        assertTrue(types.isFinishing() && repos.isFinishing() && folder.isFinishing());
        assertEquals("memo.docx", dir(main, "/Contracts", 0));
    }

    /** Grace Lee is of the office "Lee & Wu LLP" in the server's records, with its library "Firm Precedents". */
    @Test
    public void uploadsFileIntoTheOfficeLibrary() throws Exception {
        MainActivity main = start("Grace Lee");
        Activity types = Ui.open(FileUploadSelectRepoTypeActivity.class);
        assertEquals(View.VISIBLE, types.findViewById(R.id.repo_type_office_rl).getVisibility());
        types.findViewById(R.id.repo_type_office_rl).performClick();
        Activity repos = Ui.open(FileUploadSelectRepoActivity.class);
        RecyclerView list = repos.findViewById(R.id.select_repo_recyclerview);
        assertEquals(1, list.getAdapter().getItemCount());
        Ui.item(list, 0).performClick();
        Activity root = Ui.open(FileUploadSelectFolderActivity.class);
        assertEquals("Firm Precedents", Ui.text(root, R.id.select_folder_name_tv));

        root.findViewById(R.id.select_folder_confirm_btn).performClick();
        Activity confirm = Ui.open(FileUploadConfirmActivity.class);
        confirm.findViewById(R.id.upload_confirm_btn).performClick();
        Ui.settle(1500);
        // The office library is read back from the task server through Ilaw.call. Its size of 4
        // equals the 4 bytes of "memo" written by start, while the personal library root must
        // still be empty.
        JsonObject office = Ilaw.call("GET", "api/v2/documents/my/officeLibs", null).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(4, office.get("size").getAsLong());
        assertEquals(0, entries(main, "/"));
    }

    @Test
    public void searchesFoldersAndPicksOne() throws Exception {
        MainActivity main = start("searcher");
        Activity types = Ui.open(FileUploadSelectRepoTypeActivity.class);
        types.findViewById(R.id.repo_type_personal_rl).performClick();
        Activity repos = Ui.open(FileUploadSelectRepoActivity.class);
        Ui.item(repos.findViewById(R.id.select_repo_recyclerview), 0).performClick();
        Activity root = Ui.open(FileUploadSelectFolderActivity.class);
        // The folder is made straight on the server after the root screen has opened, and the
        // search below must still find it.
        mkdir(main, "/Cases/Contracts 2024");

        EditText search = root.findViewById(R.id.select_folder_search_et);
        // A lower-case query must find exactly the one folder "Contracts 2024".
        search.setText("contracts");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity found = Ui.open(BoxFolderSearchResultActivity.class);
        RecyclerView results = found.findViewById(R.id.box_folder_search_recyclerview);
        assertEquals(1, results.getAdapter().getItemCount());
        Ui.item(results, 0).performClick();
        Activity folder = Ui.open(FileUploadSelectFolderActivity.class);
        assertEquals("Contracts 2024", Ui.text(folder, R.id.select_folder_name_tv));
        // Picking a search result stores its path in the UploadToBoxEntity; the last entry of the
        // path list is the full path with a trailing slash.
        List<String> path = PreferenceHelper.getUploadToBoxEntity(main).getDirPathList();
        assertEquals("/Cases/Contracts 2024/", path.get(path.size() - 1));
    }

    @Test
    public void noMatchingFolderAndEmptyNameAreTold() throws Exception {
        MainActivity main = start("careless");
        Activity types = Ui.open(FileUploadSelectRepoTypeActivity.class);
        types.findViewById(R.id.repo_type_personal_rl).performClick();
        Activity repos = Ui.open(FileUploadSelectRepoActivity.class);
        Ui.item(repos.findViewById(R.id.select_repo_recyclerview), 0).performClick();
        Activity root = Ui.open(FileUploadSelectFolderActivity.class);

        EditText search = root.findViewById(R.id.select_folder_search_et);
        search.setText("nowhere");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity found = Ui.open(BoxFolderSearchResultActivity.class);
        // With no match, the result screen shows its empty background view.
        assertEquals(View.VISIBLE, found.findViewById(R.id.box_folder_search_bg).getVisibility());

        // The root screen is still open under the search results, so its confirm button goes on
        // with the root folder.
        root.findViewById(R.id.select_folder_confirm_btn).performClick();
        Activity confirm = Ui.open(FileUploadConfirmActivity.class);
        ((EditText) confirm.findViewById(R.id.upload_confirm_file_name_et)).setText("");
        confirm.findViewById(R.id.upload_confirm_btn).performClick();
        assertEquals("请输入文件名称", Ui.toast());
        // The empty name is refused before any upload, so the library root still has no entries.
        assertEquals(0, entries(main, "/"));
    }

    /** Signs in and sets up a Word file to upload, as the document screen does before opening the repo types. */
    static MainActivity start(String account) throws Exception {
        MainActivity main = Ui.signInToMainScreen(account);
        File file = new File(main.getFilesDir(), "memo.docx");
        Files.write(file.toPath(), "memo".getBytes(UTF_8));
        UploadToBoxEntity entity = new UploadToBoxEntity();
        // The entity is filled the way the document screen fills it: file type, default name
        // without extension, and the path of the written file.
        entity.setFileType(2);
        UploadToBoxEntity.UploadFile upload = new UploadToBoxEntity.UploadFile();
        upload.setDefaultFileName("memo");
        upload.setFilePath(file.getPath());
        entity.setUploadFile(upload);
        // FileUploadSelectRepoTypeActivity.start takes only the activity, so the screens get the
        // entity through preferences.
        PreferenceHelper.setUploadToBoxEntity(main, entity);
        FileUploadSelectRepoTypeActivity.start(main);
        return main;
    }

    /** Makes a folder in the user's library, as Box's own web page does. */
    static void mkdir(Activity any, String path) throws Exception {
        // The path goes in the p query parameter URL-encoded, so the space in "/Cases/Contracts
        // 2024" reaches the server intact. Reading the input stream sends the POST, and an error
        // status throws IOException from getInputStream.
        HttpURLConnection c = (HttpURLConnection) new URL(Constants.boxBaseUrl + "api/v2.1/repos/" + library(any) + "/dir/?p="
                + URLEncoder.encode(path, "UTF-8")).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Authorization", "Token " + PreferenceHelper.getDocumentToken(any));
        c.getInputStream().close();
    }

    /**
     * Lists the user's repos and returns the id of the first; every helper calls this again, so
     * each makes one extra request.
     */
    static String library(Activity any) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Constants.boxBaseUrl + "api/v2.1/alpha-box-repos/").openConnection();
        c.setRequestProperty("Authorization", "Token " + PreferenceHelper.getDocumentToken(any));
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), UTF_8)).getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();
        }
    }

    /** The name of the entry at that place of a folder of the user's library, as Box lists it. */
    static String dir(Activity any, String path, int index) throws Exception {
        // Index 0 is the first entry in the server's listing order; an index past the end throws
        // from JsonArray.get.
        return list(any, path).get(index).getAsJsonObject().get("name").getAsString();
    }

    /**
     * Counts the entries at the path; 0 means nothing was uploaded there.
     */
    static int entries(Activity any, String path) throws Exception {
        return list(any, path).size();
    }

    private static JsonArray list(Activity any, String path) throws Exception {
        // Unlike in mkdir, the path is put into the URL unencoded, and the callers here pass only
        // "/" and "/Contracts".
        HttpURLConnection c = (HttpURLConnection) new URL(Constants.boxBaseUrl + "api2/repos/" + library(any) + "/dir/?p=" + path).openConnection();
        c.setRequestProperty("Authorization", "Token " + PreferenceHelper.getDocumentToken(any));
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), UTF_8)).getAsJsonArray();
        }
    }
}
