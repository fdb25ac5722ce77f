package ue.gui.menu;

import ue.service.Language;

/**
 * The program's commands.
 */
public interface MenuCommand {

    /**
     * Returns the display name of a command.
     *
     * @param command the command's name
     * @return the name shown to the user
     */
    public static String mapCommandName(String command) {
        return Language.getString("MenuCommand." + command);
    }
}
