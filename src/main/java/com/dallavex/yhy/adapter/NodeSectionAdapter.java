/*
 * Maps each node of the flattened FAQ list to one of three view types by its bean class, and lets
 * one provider per type inflate and fill that row. getItemType picks the type. BaseNodeAdapter
 * then hands the row to the provider whose getItemViewType matches. The title and question
 * providers pass taps back to the adapter's expandOrCollapse, which shows or hides that node's
 * children in the list.
 */
package com.dallavex.yhy.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallavex.frame.mylibrary.bean.NodeFaqBean;
import com.dallavex.frame.mylibrary.bean.NodeFaqValueBean;
import com.dallavex.frame.mylibrary.bean.NodeTitleBean;
import com.dallavex.yhy.R;

import java.util.List;

/**
 * Three-level FAQ list: section title, question, answer. A tap on a title or a question opens or
 * closes the level below it.
 */
public class NodeSectionAdapter extends BaseNodeAdapter {
    /**
     * These codes tie getItemType to the providers: each provider's getItemViewType must return
     * the code that getItemType gives its bean class.
     */
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_FAQ = 1;
    private static final int TYPE_VALUE = 2;

    /**
     * Registers one provider per type, so every code getItemType can return has a layout and a
     * binder.
     */
    public NodeSectionAdapter() {
        super();
        addNodeProvider(new TitleProvider());
        addNodeProvider(new FaqProvider());
        addNodeProvider(new ValueProvider());
    }

    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof NodeTitleBean) {
            return TYPE_TITLE;
        } else if (node instanceof NodeFaqBean) {
            return TYPE_FAQ;
        }
        // Any node that is neither a title nor a question lands here. ValueProvider then casts it
        // to NodeFaqValueBean, so that is the only other node class the data may hold.
        return TYPE_VALUE;
    }

    private static class TitleProvider extends BaseNodeProvider {
        @Override
        public int getItemViewType() {
            return TYPE_TITLE;
        }

        @Override
        public int getLayoutId() {
            return R.layout.adapter_node_section_title;
        }

        @Override
        public void convert(BaseViewHolder holder, BaseNode item) {
            holder.setText(R.id.item_title, ((NodeTitleBean) item).getTitle());
        }

        @Override
        public void onClick(BaseViewHolder holder, View view, BaseNode data, int position) {
            // position is the tapped row's adapter position. expandOrCollapse opens the node's
            // children when they are hidden and hides them when they are shown.
            getAdapter().expandOrCollapse(position);
        }
    }

    private static class FaqProvider extends BaseNodeProvider {
        @Override
        public int getItemViewType() {
            return TYPE_FAQ;
        }

        @Override
        public int getLayoutId() {
            return R.layout.adapter_node_section_faq;
        }

        @Override
        public void convert(BaseViewHolder holder, BaseNode item) {
            holder.setText(R.id.item_title, ((NodeFaqBean) item).getTitle());
        }

        @Override
        public void onClick(BaseViewHolder holder, View view, BaseNode data, int position) {
            getAdapter().expandOrCollapse(position);
        }
    }

    /**
     * No onClick is overridden here, so answer rows are leaves and tapping them changes nothing.
     */
    private static class ValueProvider extends BaseNodeProvider {
        @Override
        public int getItemViewType() {
            return TYPE_VALUE;
        }

        @Override
        public int getLayoutId() {
            return R.layout.adapter_node_section_value;
        }

        @Override
        public void convert(BaseViewHolder holder, BaseNode item) {
            holder.setText(R.id.item_title, ((NodeFaqValueBean) item).getValue());
        }
    }
}
