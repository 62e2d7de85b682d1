/*
 * Top node of the FAQ tree. The list it is given is stored and returned unchanged as its children,
 * so edits to that list change the subtree; expand state comes from BaseExpandNode.
 */
package com.dallavex.frame.mylibrary.bean;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * FAQ section (first level); its children are NodeFaqBean questions.
 */
public class NodeTitleBean extends BaseExpandNode {

    private final List<BaseNode> childNode;
    private final String title;

    public NodeTitleBean(List<BaseNode> childNode, String title) {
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
