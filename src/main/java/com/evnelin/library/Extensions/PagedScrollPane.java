/*
 * Pages the content of a horizontal scroll pane. Pages sit side by side in one Table row. act
 * watches for panning, dragging or flinging, and on the first frame after all of them stop it
 * snaps to the page whose centre is nearest the viewport centre. Every page change goes through
 * scrollTo(Actor), which scrolls, runs the onScroll callback and then records currentPage. The
 * next and previous methods find their neighbour from currentPage. setWidget is overridden to do
 * nothing, so the inner table cannot be replaced.
 */
package com.evnelin.library.Extensions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

public class PagedScrollPane extends ScrollPane {
	public Table content;
    protected float pageSpace;
    public Actor currentPage;
    protected ScrollRunnable onScroll;
    protected boolean wasBusy=false;

    public interface ScrollRunnable {
        void run(Actor newPage);
    };

    public PagedScrollPane(float pageSpace) {
        super(null);
        setup(pageSpace);
    }

    public PagedScrollPane (Actor widget, ScrollPaneStyle style, float pageSpace) {
        super(widget, style);
        setup(pageSpace);
    }

    public PagedScrollPane (Skin skin, float pageSpace) {
        super (null, skin);
        setup(pageSpace);
    }

    public void setOnScroll(ScrollRunnable onScroll){ this.onScroll = onScroll; }

    private void setup(float pageSpace) {
        this.pageSpace = pageSpace;
        this.onScroll = null;
        content = new Table();
        content.defaults().space(pageSpace);
        // super is called directly because this class's own setWidget ignores every call.
        super.setWidget(content);
    }

    public PagedScrollPane (Skin skin, String styleName, float pageSpace) {
        super (null, skin, styleName);
        setup(pageSpace);
    }

    public void addPages(Actor... pages) {
    	for (Actor page : pages) {
	    	// No row() is called, so all pages share one row, and each stretches to the full
	    	// height of the table.
	    	content.add(page).expandY().fillY();
    	}
    }
    
    public Cell<?> addPage(Actor page) {
        return content.add(page).expandY().fillY();
    }

    public void act(float delta) {
        super.act(delta);

        // wasBusy is set on every frame with motion, so the snap fires only once, on the first
        // still frame.
        if (wasBusy && !isPanning() && !isDragging() && !isFlinging()) {
            wasBusy = false;
            snapToPage();
        } else if (isPanning() || isDragging() || isFlinging()) {
            //If it's panning, dragging, or flinging; set busy to true (and force a re-render).
            wasBusy = true;
            // This keeps frames coming while the pane moves, even when rendering is not
            // continuous.
            Gdx.graphics.requestRendering();
        }

    }

    @Override
    public void setWidget(Actor widget) {
        //Not allowed to reset widget of paged scrollpane; use addPage or addPages instead.
    }

    public void setPageSpacing(float pageSpacing) {
        pageSpace = pageSpacing;
        if (content != null) {
            content.defaults().space(pageSpacing);
            // Existing cells keep the spacing they had when they were added, so each one is
            // updated along with the defaults.
            for (Cell c : content.getCells()) c.space(pageSpacing);
            content.invalidate();
        }
    }

    private void snapToPage() {
        // This is the centre of the viewport in content coordinates; for example, a scroll of 300
        // with a width of 400 gives 500.
        float scrollX = getScrollX() + getWidth() / 2f;
        Actor closest;
        Array<Actor> pages = content.getChildren();
        if (pages.size > 0) {
            closest = pages.get(0); //First page
            float minDist = Math.abs(scrollX - closest.getX(Align.center));

            //Loop through all actors.
            Actor a;
            float pageX;
            // Because the comparison is strict, a tie keeps the earlier page.
            for (int i = 0; i<pages.size; i++) {
                a = pages.get(i);
                pageX = a.getX(Align.center);

                //Find closest page.
                if (Math.abs(scrollX - pageX) < minDist) {
                    closest = a;
                    minDist = Math.abs(scrollX - pageX);
                }
            }
        } else {
            // With no pages there is nothing to snap to.
            return;
        }

        // scrollTo runs onScroll.
        scrollTo(closest);
    }

    public void scrollToPage(int nr) {
        Array<Actor> pages = content.getChildren();
        // nr must be a valid child index, or Array.get throws.
        scrollTo(pages.get(nr));
    }

    public boolean scrollToNextPage() {
        Array<Actor> pages = content.getChildren();
        // The loop stops before the last page, so the last page returns false. It also returns
        // false when currentPage is null or is not a child.
        for (int i = 0; i<pages.size-1; i++) {
            if (pages.get(i).equals(currentPage)) {
                scrollToPage(i + 1);
                return true;
            }
        }
        return false;
    }

    public boolean scrollToPreviousPage() {
        Array<Actor> pages = content.getChildren();
        for (int i = 1; i<pages.size; i++) {
            if (pages.get(i).equals(currentPage)) {
                scrollToPage(i - 1);
                return true;
            }
        }
        return false;
    }

    public void scrollTo(Actor widget) {
        // A zero-width target centred horizontally scrolls so that the page's centre lines up with
        // the viewport centre.
        this.scrollTo(widget.getX(Align.center), 0f, 0f, 0f, true, true);
        // The callback runs before currentPage is updated, so during it currentPage still holds
        // the previous page.
        if (onScroll != null) onScroll.run(widget);
        currentPage = widget;
    }

    public void setToPage(int nr) {
        setScroll(content.getChildren().get(nr));
    }

    public void setScroll(Actor widget) {
        scrollTo(widget);
        // This jumps the visible scroll straight to the target instead of easing toward it.
        updateVisualScroll();
    }

    public void addEmptyPage(float space) {
        // The cell has no actor, so it adds width but is not among the children, and page numbers
        // stay the same.
        content.add().minWidth(space);
    }
}
