package com.prinotra.alphanote.widget.knife;

class InsertImageCallback implements RichTextEditor.OnPositionChangeListener {
    final RichTextEditor editor;
    final boolean useIndex;
    final String absolutePath;
    final String netPath;
    final boolean flag;
    final long id;
    final String description;
    final int width;
    final int height;

    InsertImageCallback(RichTextEditor editor, boolean useIndex, String absolutePath, String netPath, boolean flag, long id, String description, int width, int height) {
        this.editor = editor;
        this.useIndex = useIndex;
        this.absolutePath = absolutePath;
        this.netPath = netPath;
        this.flag = flag;
        this.id = id;
        this.description = description;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onPositionChanged(int index) {
        // When useIndex is false, -1 is passed whatever the reported index.
        if (useIndex)
            editor.insertAudioComponent(index, absolutePath, netPath, flag, id, description, width, height);
        else
            editor.insertAudioComponent(-1, absolutePath, netPath, flag, id, description, width, height);
    }
}
