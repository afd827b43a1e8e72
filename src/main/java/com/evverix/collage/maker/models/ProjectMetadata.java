/*
 * Plain holder for a project's file name, display name and path; CollageProject.createMetadata
 * fills the first two and leaves path unset.
 */
package com.evverix.collage.maker.models;

public class ProjectMetadata {
    private String fileName;
    private String name;
    private String path;

    public ProjectMetadata() {
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
