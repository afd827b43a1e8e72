/*
 * Models a collage document as a named list of pages with a current-page cursor, saved by Simple
 * XML together with an optional file name. Navigation, insert and remove move currentPage around
 * each change. getFileName creates a random UUID-based name on first use. createMetadata copies
 * name and fileName into a new ProjectMetadata, which is not itself serialized.
 */
package com.evverix.collage.maker.models;

import java.util.ArrayList;
import java.util.UUID;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class CollageProject {
    @Element
    private String name;

    @Element
    private int currentPage;

    private ProjectMetadata metadata = null;

    /**
     * Optional in XML; an empty or missing value makes getFileName generate one.
     */
    @Element (required = false)
    private String fileName = "";

    @ElementList
    private ArrayList<Page> pages = new ArrayList<Page>();

    /**
     * Deletes the page's thumbnail before removing the page. If the removed page was last, the
     * cursor steps back; e.g. removing index 2 of 3 leaves 2 pages with currentPage 1. Otherwise
     * the next page slides into the same index.
     */
    public void removeCurrentPage() {
        getCurrentPage().deleteThumbnail();
        pages.remove(currentPage);

        if (currentPage >= pages.size()) {
            currentPage--;
        }
    }

    public void setMetadata(ProjectMetadata metadata) {
        this.metadata = metadata;
    }

    public CollageProject() {
    }

    public void addPage(Page page) {
        pages.add(page);
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Out-of-range ids return false and leave the cursor unchanged.
     */
    public boolean selectPage(int pageId) {
        if (pageId >= 0 && pageId < pages.size()) {
            currentPage = pageId;
            return true;
        }

        return false;
    }

    public ArrayList<Page> getPages() {
        return this.pages;
    }

    public int getCurrentPageIndex() {
        return currentPage;
    }

    /**
     * Returns null instead of throwing when pages is null or the cursor is out of range.
     */
    public Page getCurrentPage() {
        if (pages != null && currentPage >= 0 && currentPage < pages.size()) {
            return pages.get(currentPage);
        }

        return null;
    }

    public boolean isFirstPage() {
        return currentPage == 0;
    }

    /**
     * On an empty list, size minus 1 is -1, so this is true only when currentPage is -1.
     */
    public boolean isLastPage() {
        return currentPage == pages.size() - 1;
    }

    public Page nextPage() {
        if (isLastPage()) {
            return null;
        } else {
            currentPage++;
            return this.pages.get(currentPage);
        }
    }

    public Page previousPage() {
        if (isFirstPage()) {
            return null;
        } else {
            currentPage--;
            return this.pages.get(currentPage);
        }
    }

    public int getPageCount() {
        return (pages == null) ? 0 : pages.size();
    }

    /**
     * Created lazily and then kept, so repeated saves reuse the same file; calling
     * generateFileName directly replaces it.
     */
    public String getFileName() {
        if (fileName == null || fileName.length() < 1) {
            generateFileName();
        }
        return this.fileName;
    }

    public void generateFileName() {
        fileName = UUID.randomUUID().toString() + ".xml";
    }

    public ProjectMetadata getMetadata() {
        return this.metadata;
    }

    /**
     * Reads the fileName field directly rather than through getFileName, so no name is generated
     * here; metadata gets the empty string if none exists yet.
     */
    public ProjectMetadata createMetadata() {
        metadata = new ProjectMetadata();
        metadata.setFileName(fileName);
        metadata.setName(name);
        return metadata;
    }

    /**
     * Inserts at the cursor, pushing the old current page up by one; currentPage is unchanged, so
     * it now points at the new page.
     */
    public void insertPageBefore() {
        Page page = new Page();
        page.setTitle("Untitled Page");
        page.setPageIndex(currentPage);

        pages.add(currentPage, page);
    }

    /**
     * Adds the page right after the current one, then nextPage moves the cursor onto it; e.g. at
     * index 1 of 3, the new page lands at 2 and becomes current.
     */
    public void insertPageAfter() {
        Page page = new Page();
        page.setTitle("Untitled Page");
        page.setPageIndex(currentPage+1);

        pages.add(currentPage + 1, page);
        nextPage();
    }

    public void deleteThumbnails() {
        for (Page page : pages) {
            page.deleteThumbnail();
        }
    }
}
