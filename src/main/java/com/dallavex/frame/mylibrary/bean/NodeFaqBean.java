/*
 * Expandable question node that stores the list it is given and returns that same list as its
 * children, so changing the list changes the node's subtree; expand state comes from
 * BaseExpandNode.
 */
package com.dallavex.frame.mylibrary.bean;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * FAQ question (second level); its child is the NodeFaqValueBean answer.
 */
public class NodeFaqBean extends BaseExpandNode {

    private final List<BaseNode> childNode;
    private final String title;

    public NodeFaqBean(List<BaseNode> childNode, String title) {
        this.childNode = childNode;
        this.title = title;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }

    public String getTitle() {
        return title;
    }
}
