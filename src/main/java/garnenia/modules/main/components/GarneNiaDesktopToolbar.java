/*
 * Builds the main toolbar by filling the inherited item list with nine group buttons and three
 * separators, each button tying a pair of image paths to its own command object. The constructor
 * calls initialize once, and initialize adds items only while the list is still empty, so a second
 * call adds nothing. getFilename supplies a fixed name, and dispose defers entirely to the
 * superclass.
 */
package garnenia.modules.main.components;

import garnenia.modules.desktop.components.GarneNiaDesktopFrame;
import garnenia.modules.main.commands.DesktopCommand;
import garnenia.modules.main.commands.OpenCommand;
import garnenia.modules.main.commands.OpenGraphsCommand;
import garnenia.modules.main.commands.OpenMessagesCommand;
import garnenia.modules.main.commands.OpenRenderCommand;
import garnenia.modules.main.commands.PauseCommand;
import garnenia.modules.main.commands.PlayCommand;
import garnenia.modules.main.commands.ResetCommand;
import garnenia.modules.main.commands.SaveCommand;

import iras.laf.jtattoo.components.DesktopToolbar;
import iras.laf.jtattoo.components.GroupButton;
import iras.laf.jtattoo.components.GroupSeparator;

public class GarneNiaDesktopToolbar extends DesktopToolbar {

    private static final long serialVersionUID = 1L;

    public GarneNiaDesktopToolbar() {
        initialize();
    }

    private void initialize() {

        // If the inherited items list already holds anything, none of the nine buttons or three
        // separators are added, so this method never appends a second copy of the set.
        if (items.isEmpty()) {
            // Groups, split by separators: desktop; Calculate, Pause and Reset; Open and Save;
            // Graphs, Render and Messages. Each button gets a label, a _64 and a _32 image path,
            // its command and the shared GarneNiaDesktopFrame.itemBackgroundColor.
            addItem(new GroupButton("Desktop",
                    "/iras/laf/images/desktop_64.png",
                    "/iras/laf/images/desktop_32.png",
                    new DesktopCommand(),
                    GarneNiaDesktopFrame.itemBackgroundColor));

            addItem(new GroupSeparator());

             // Labelled Calculate but wired to PlayCommand with the play images; the label is what
             // the user sees, while the command is what runs.
             addItem(new GroupButton("Calculate",
                    "/garnenia/images/play_64.png",
                    "/garnenia/images/play_32.png",
                    new PlayCommand(),
                    GarneNiaDesktopFrame.itemBackgroundColor));

             addItem(new GroupButton("Pause",
                    "/garnenia/images/pause_64.png",
                    "/garnenia/images/pause_32.png",
                    new PauseCommand(),
                    GarneNiaDesktopFrame.itemBackgroundColor));

            addItem(new GroupButton("Reset",
                    "/garnenia/images/reset_64.png",
                    "/garnenia/images/reset_32.png",
                    new ResetCommand(),
                    GarneNiaDesktopFrame.itemBackgroundColor));

            addItem(new GroupSeparator());

            // Desktop, Open and Save take their images from /iras/laf/images and the others from
            // /garnenia/images, so each path must match a class path resource under exactly that
            // name.
            addItem(new GroupButton("Open",
                    "/iras/laf/images/open_64.png",
                    "/iras/laf/images/open_32.png",
                    new OpenCommand(),
                    GarneNiaDesktopFrame.itemBackgroundColor));

            addItem(new GroupButton("Save",
                    "/iras/laf/images/save_64.png",
                    "/iras/laf/images/save_32.png",
                    new SaveCommand(),
                    GarneNiaDesktopFrame.itemBackgroundColor));

            addItem(new GroupSeparator());

            addItem(new GroupButton("Graphs",
                    "/garnenia/images/chart_64.png",
                    "/garnenia/images/chart_32.png",
                    new OpenGraphsCommand(),
                    GarneNiaDesktopFrame.itemBackgroundColor));

            addItem(new GroupButton("Render",
                    "/garnenia/images/render_64.png",
                    "/garnenia/images/render_32.png",
                    new OpenRenderCommand(),
                    GarneNiaDesktopFrame.itemBackgroundColor));

             addItem(new GroupButton("Messages",
                    "/garnenia/images/information_64.png",
                    "/garnenia/images/information_32.png",
                    new OpenMessagesCommand(),
                    GarneNiaDesktopFrame.itemBackgroundColor));
        }
    }

    /**
     * Fixed name with no directory part; nothing in this class reads it, so its use lies with
     * callers or the superclass.
     */
    protected String getFilename() {
        return "GarneNia_Toolbar_v2.burn";
    }

    /**
     * Adds no cleanup of its own; the command objects created in initialize are left to whatever
     * the superclass dispose does.
     */
    @Override
    public void dispose() {
        super.dispose();
    }
}
