/*
 * Holds one notice with a getter and setter per field. Nothing is checked or trimmed, so callers
 * must handle null or empty text.
 */
package com.draleria.app2026.Model;

/**
 * One notice. All three values are Strings and may be null.
 */
public class NoticeBoardModel {
    /**
     * Id kept as text, so putting notices in numeric order means parsing it first.
     */
    String nt_id;
    String heading;
    String content;

    public NoticeBoardModel() {
    }

    public String getNt_id() {
        return nt_id;
    }

    public void setNt_id(String nt_id) {
        this.nt_id = nt_id;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
