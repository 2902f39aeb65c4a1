/*
 * Room row of file_table describing one file or folder, with helpers that sort its mime string
 * into a fixed set of kinds. The constructor stores the columns and derives icon from mime at
 * once; icon and selected are marked @Ignore, so they live only in memory. getIcon, isFileUnknown
 * and getGeneralMime test the same constants with String.contains, so a mime counts as a kind when
 * it merely contains that kind's text. A null mime is treated as a folder.
 */
package rk.android.app.pixelsearch.database.file;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import rk.android.app.pixelsearch.R;

@Entity(tableName = "file_table")
public class File {
    public static final String MIME_FOLDER = "resource/folder";
    public static final String MIME_IMAGES = "image/";
    public static final String MIME_VIDEO = "video/";
    public static final String MIME_TEXT = "text/";
    public static final String MIME_TEXT_PLAIN = "text/plain";
    public static final String MIME_AUDIO = "audio/";
    public static final String MIME_APP = "application/vnd.android.package-archive";
    public static final String MIME_PDF = "application/pdf";
    public static final String MIME_ZIP = "application/zip";
    public static final String MIME_WORD = "application/msword";
    public static final String MIME_PPT1 = "application/vnd.ms-powerpoint";
    public static final String MIME_PPT2 = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
    public static final String MIME_EXCEL = "application/vnd.ms-excel";
    public static final String MIME_CSV = "text/comma-separated-values";
    public static final String MIME_SRT = "application/x-subrip";

    /**
     * id is the primary key supplied by the caller, with no auto-generation, so two files built
     * with the same id map to the same row.
     */
    @PrimaryKey()
    public long id;
    public String name;
    public String mime;
    public int type;
    public String path;
    public String app1;

    @Ignore
    public int icon;
    @Ignore
    public boolean selected = false;

    public File(long id, String name, String mime, int type, String path) {
        this.id = id;
        this.name = name;
        this.mime = mime;
        this.type = type;
        this.path = path;
        // Computed last so that mime is already set; assigning mime later does not recompute icon.
        icon = getIcon();
    }

    /**
     * Order matters: the Excel/CSV test runs before the generic text test, so
     * "text/comma-separated-values" gets the Excel icon although it also contains "text/". Any
     * other non-null mime gets the unknown icon, and null gets the folder icon.
     */
    private int getIcon() {
        if(mime != null) {
            if (mime.contains(MIME_IMAGES)) {
                return R.drawable.icon_file_image;
            } else if (mime.contains(MIME_VIDEO)) {
                return R.drawable.icon_file_video;
            } else if (mime.contains(MIME_EXCEL) || mime.contains(MIME_CSV)) {
                return R.drawable.icon_file_excel;
            } else if (mime.contains(MIME_TEXT)) {
                return R.drawable.icon_file_text;
            } else if (mime.contains(MIME_AUDIO)) {
                return R.drawable.icon_file_music;
            } else if (mime.contains(MIME_APP)) {
                return R.drawable.icon_file_app;
            } else if (mime.contains(MIME_PDF)) {
                return R.drawable.icon_file_pdf;
            } else if (mime.contains(MIME_ZIP)) {
                return R.drawable.icon_file_zip;
            } else if (mime.contains(MIME_WORD)) {
                return R.drawable.icon_file_word;
            } else if (mime.contains(MIME_PPT1) || mime.contains(MIME_PPT2)) {
                return R.drawable.icon_file_powerpoint;
            } else if (mime.contains(MIME_SRT)) {
                return R.drawable.icon_file_subtitle;
            } else
                return R.drawable.icon_file_unknown;
        }
        else return R.drawable.icon_folder;
    }

    /**
     * True for any image or video mime, such as "video/mp4"; false when mime is null.
     */
    public boolean isMediaFile(){
        if(this.mime != null) {
            if (this.mime.contains(MIME_IMAGES) || this.mime.contains(MIME_VIDEO)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only for a non-null mime that none of the known kinds match, e.g. "application/json"; a
     * null mime (a folder) gives false.
     */
    public boolean isFileUnknown(){
        if(this.mime != null) {
            if (this.mime.contains(MIME_IMAGES) || this.mime.contains(MIME_VIDEO)
                    || this.mime.contains(MIME_EXCEL) || this.mime.contains(MIME_CSV)
                    || this.mime.contains(MIME_TEXT) || this.mime.contains(MIME_AUDIO)
                    || this.mime.contains(MIME_APP) || this.mime.contains(MIME_PDF)
                    || this.mime.contains(MIME_ZIP) || this.mime.contains(MIME_WORD)
                    || this.mime.contains(MIME_PPT1) || this.mime.contains(MIME_PPT2)
                    || this.mime.contains(MIME_SRT))
            {
                return false;
            } else
                return true;
        }
        else return false;
    }

    /**
     * Returns the constant for the first kind matched, in the same order as getIcon. Both
     * PowerPoint types give MIME_PPT1, CSV gives MIME_EXCEL, and "image/png" gives "image/". Null
     * and unmatched mimes both give MIME_FOLDER.
     */
    public String getGeneralMime() {
        if (mime != null) {
            if (mime.contains(MIME_IMAGES)) {
                return MIME_IMAGES;
            } else if (mime.contains(MIME_VIDEO)) {
                return MIME_VIDEO;
            } else if (mime.contains(MIME_EXCEL) || mime.contains(MIME_CSV)) {
                return MIME_EXCEL;
            } else if (mime.contains(MIME_TEXT)) {
                return MIME_TEXT;
            } else if (mime.contains(MIME_AUDIO)) {
                return MIME_AUDIO;
            } else if (mime.contains(MIME_APP)) {
                return MIME_APP;
            } else if (mime.contains(MIME_PDF)) {
                return MIME_PDF;
            } else if (mime.contains(MIME_ZIP)) {
                return MIME_ZIP;
            } else if (mime.contains(MIME_WORD)) {
                return MIME_WORD;
            } else if (mime.contains(MIME_PPT1) || mime.contains(MIME_PPT2)) {
                return MIME_PPT1;
            } else if (mime.contains(MIME_SRT)) {
                return MIME_SRT;
            } else
                return MIME_FOLDER;
        }
        else return MIME_FOLDER;
    }
}
