package ue.edit.common;

/**
 * A file of an archive, known by its name.
 */
public abstract class DataFile implements IDataFile {

    private final String name;

    protected DataFile(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }
}
