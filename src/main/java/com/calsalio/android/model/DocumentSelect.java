/*
 * A Parcelable record for one document entry: an int and five strings (name, size, date, path,
 * extension). Being Parcelable lets it travel in Bundles and Intents. Two static comparators sort
 * lists of entries by name or by date string.
 */
package com.calsalio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Comparator;

public class DocumentSelect implements Parcelable {

    private int imageDocument;
    private String nameDocument;
    private String sizeDocument;
    private String dateDocument;
    private String pathDocument;
    private String extension;

    public DocumentSelect(int _imgDocument, String name, String size, String date, String path, String _ext) {
        this.imageDocument = _imgDocument;
        this.nameDocument = name;
        this.sizeDocument = size;
        this.dateDocument = date;
        this.pathDocument = path;
        this.extension = _ext;
    }

    /**
     * Leaves imageDocument at 0 and every string null until setters run; sorting such entries
     * would throw.
     */
    public DocumentSelect() {
        super();
    }

    /**
     * Reads fields in the exact order writeToParcel writes them: the int, then name, size, date,
     * path and extension. Changing the order on only one side would shift values into the wrong
     * fields.
     */
    protected DocumentSelect(Parcel in) {
        imageDocument = in.readInt();
        nameDocument = in.readString();
        sizeDocument = in.readString();
        dateDocument = in.readString();
        pathDocument = in.readString();
        extension = in.readString();
    }

    /**
     * Android looks up this public static CREATOR to rebuild instances from a Parcel; newArray
     * supplies typed arrays.
     */
    public static final Creator<DocumentSelect> CREATOR = new Creator<DocumentSelect>() {
        @Override
        public DocumentSelect createFromParcel(Parcel in) {
            return new DocumentSelect(in);
        }

        @Override
        public DocumentSelect[] newArray(int size) {
            return new DocumentSelect[size];
        }
    };

    public int getImageDocument() {
        return imageDocument;
    }

    public void setImageDocument(int imageDocument) {
        this.imageDocument = imageDocument;
    }

    public String getNameDocument() {
        return nameDocument;
    }

    public void setNameDocument(String nameDocument) {
        this.nameDocument = nameDocument;
    }

    public String getSizeDocument() {
        return sizeDocument;
    }

    public void setSizeDocument(String sizeDocument) {
        this.sizeDocument = sizeDocument;
    }

    public String getDateDocument() {
        return dateDocument;
    }

    public void setDateDocument(String dateDocument) {
        this.dateDocument = dateDocument;
    }

    public String getPathDocument() {
        return pathDocument;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String _ext) {
        this.extension = _ext;
    }

    public void setPathDocument(String pathDocument) {
        this.pathDocument = pathDocument;
    }

    /**
     * Uses case-sensitive String order, so "Report" sorts before "notes" because uppercase letters
     * have lower codes. A null name throws NullPointerException.
     */
    static public Comparator<DocumentSelect> nameComparator = new Comparator<DocumentSelect>() {
        @Override
        public int compare(DocumentSelect f1, DocumentSelect f2) {
            String name1 = f1.getNameDocument();
            String name2 = f2.getNameDocument();
            return name1.compareTo(name2);
        }
    };

    /**
     * Compares dates as text, not as dates: "9/5" sorts after "10/5" because '9' > '1'. Null dates
     * throw as above.
     */
    static public Comparator<DocumentSelect> dateComparator = new Comparator<DocumentSelect>() {
        @Override
        public int compare(DocumentSelect f1, DocumentSelect f2) {
            String date1 = f1.getDateDocument();
            String date2 = f2.getDateDocument();
            return date1.compareTo(date2);
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(imageDocument);
        dest.writeString(nameDocument);
        dest.writeString(sizeDocument);
        dest.writeString(dateDocument);
        dest.writeString(pathDocument);
        dest.writeString(extension);
    }
}
