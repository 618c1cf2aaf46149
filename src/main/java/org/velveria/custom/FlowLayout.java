/*
 * Wraps its children into rows like text: onMeasure measures each child and fills Line objects
 * left to right, opening a new Line when the next child no longer fits the width left inside the
 * padding, then adds up the row heights to get its own height. onLayout walks the same lines list
 * and places each row below the one before, so it relies on a measure pass having run first.
 * Horizontal gaps come from the width_space attribute and vertical gaps between rows from
 * height_space; both default to 0.
 */
package org.velveria.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.velveria.R;

public class FlowLayout extends ViewGroup{

    /**
     * Width a row may use: the measured width minus left and right padding, handed to every new
     * Line.
     */
    private int lineWidth;

    /**
     * Cleared and rebuilt on every measure pass, then read by onLayout.
     */
    private List<Line> lines = new ArrayList<>();
    private Line currentLine;

    private float widthSpace;
    private float heightSpace;
    public FlowLayout(Context context){
        this(context,null);
    }
    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array=context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        widthSpace=array.getDimension(R.styleable.FlowLayout_width_space,0.f);
        heightSpace=array.getDimension(R.styleable.FlowLayout_height_space,0.f);
        array.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x=getPaddingLeft();
        int y=getPaddingTop();
        for(int i=0;i<lines.size();i++){
            Line line=lines.get(i);
            line.layoutViews(y,x);
            y+=line.lineHeight;
            // The vertical gap goes only between rows, never after the last one; the float gap is
            // truncated by the int compound assignment.
            if(i!=lines.size()-1)
                y+=heightSpace;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        lines.clear();
        currentLine=null;
        // The spec size becomes the measured width whatever the spec mode, so the view takes the
        // full width it is offered.
        int width=MeasureSpec.getSize(widthMeasureSpec);
        lineWidth=width-getPaddingLeft()-getPaddingRight();
        int count=getChildCount();
        for(int i=0;i<count;i++){
            View view=getChildAt(i);
            this.measureChild(view,widthMeasureSpec,heightMeasureSpec);
            // The first child always opens a line; each later child joins the current line only if
            // canFit accepts it, so rows fill strictly in child order and earlier rows are never
            // revisited.
            if(currentLine==null){
                currentLine=new Line(lineWidth,widthSpace);
                currentLine.addView(view);
                lines.add(currentLine);
            }else{
                if(currentLine.canFit(view)){
                    currentLine.addView(view);
                }else{
                    currentLine=new Line(lineWidth,widthSpace);
                    currentLine.addView(view);
                    lines.add(currentLine);
                }
            }
        }
        // Example: rows of 40 and 30 px, height_space 10 and 8 px padding top and bottom give 8 +
        // 8 + 40 + 30 + 10 = 96.
        int selfHeight=getPaddingTop()+getPaddingBottom();
        for(int i=0;i<lines.size();i++){
            Line line=lines.get(i);
            selfHeight+=line.lineHeight;
        }
        if(!lines.isEmpty())
            selfHeight+=(lines.size()-1)*heightSpace;
        setMeasuredDimension(width,selfHeight);
    }
    /**
     * One row: tracks the width used so far and the tallest child, which becomes the row height.
     */
    public class Line {

        private int maxWidth;
        private float spacing;
        private int usedWidth;
        private List<View> views=new ArrayList<>();
        private int lineHeight;

        public Line(int lineWidth, float widthSpace) {
            maxWidth=lineWidth;
            spacing=widthSpace;
        }

        public void layoutViews(int y,int x){
            for(View view:views){
                int measuredWidth=view.getMeasuredWidth();
                int measuredHeight=view.getMeasuredHeight();
                // Each child is measured again at exactly its measured size before layout;
                // children sit top-aligned at y, and x moves on by the width plus spacing,
                // truncated to int.
                view.measure(View.MeasureSpec.makeMeasureSpec(measuredWidth,View.MeasureSpec.EXACTLY),View.MeasureSpec.makeMeasureSpec(measuredHeight,View.MeasureSpec.EXACTLY));
                int realWidth=view.getMeasuredWidth();
                view.layout(x,y,x+realWidth,y+measuredHeight);
                x+=realWidth+spacing;
            }
        }
        public void addView(View view){
            int height=view.getMeasuredHeight();
            int width=view.getMeasuredWidth();
            if(views.size()==0){
                // A first child wider than the row sets usedWidth to maxWidth, leaving no room on
                // the row; the child itself is still laid out at its full width.
                if(width>maxWidth){
                    usedWidth=maxWidth;
                    lineHeight=height;
                }else{
                    usedWidth+=width;
                    lineHeight=height;
                }
            }else{
                // Spacing counts only in front of the second and later children. Example:
                // usedWidth 100, width 50, spacing 10.5 gives 160 after truncation.
                usedWidth+=width+spacing;
                lineHeight=height>lineHeight?height:lineHeight;
            }
            views.add(view);
        }

        public boolean canFit(View view) {
            if(views.size()==0)
                return true;
            else {
                int width=view.getMeasuredWidth();
                // Example: maxWidth 300, usedWidth 200 and spacing 10 accept a child up to 90
                // wide.
                if(width>maxWidth-usedWidth-spacing)
                    return false;
                else
                    return true;
            }
        }
    }

}
