/*
 * A mutable holder for one settings row: an id fixed at construction, a label, a title and a
 * checked flag. All fields are set through setters after construction. The strings stay null and
 * the flag false until they are set.
 */
package com.studio.cookie.library.c;

public class SettingItem {

    private String label;
    private String title;
    private boolean checked;
    private int itemId;

    public SettingItem(int id) {
        this.itemId = id;
    }

    public int getItemId() {
        return this.itemId;
    }

    public void setTitle(String title) {

        this.title = title;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getTitle() {
        return title;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public boolean isChecked() {
        return this.checked;
    }
}
