package com.freshchat.consumer.sdk.beans.fragment;

/**
 * A carousel card: its id, title and description, whether it is selected, and the carousel's mode
 * flags that the adapter writes before each bind. Cards are equal when their ids are.
 */
public class CarouselCardDefaultFragment extends MessageFragment {
    private final String id;
    private final String title;
    private final String description;
    private boolean selected;
    private boolean readOnly;
    private boolean multiSelect;

    public CarouselCardDefaultFragment(String id, String title, String description, boolean selected) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CarouselCardDefaultFragment && id.equals(((CarouselCardDefaultFragment) other).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
