/*
 * Leaf holding one answer string; getChildNode() returns null, which the node adapter treats as
 * having no children to expand.
 */
package com.dallavex.frame.mylibrary.bean;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * FAQ answer (last level, no children).
 */
public class NodeFaqValueBean extends BaseNode {

    private final String value;

    public NodeFaqValueBean(String value) {
        this.value = value;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }

    public String getValue() {
        return value;
    }
}
