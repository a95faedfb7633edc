/*
 * Builds a three-level bean tree (root, mid, lowest) with the same clone-per-call fluent scheme.
 * Navigating down pushes a clone of the current bean onto a copied stack; finishing a level pops
 * the parent, clones it and attaches a clone of the child. The inline methods create an
 * InlineBBImpl straight from one argument and never open an interface level for it. The stack can
 * hold both RootBBImpl and MidBBImpl, so each pop casts to the type that the matching downward
 * call pushed.
 */
package io.welbetia.fluapigen.integrationtest;

import java.util.ArrayDeque;
import java.util.Deque;

public class InlineMappingIntegrationTestStarter {
    /**
     * Leaf bean filled in only by the inline methods of MidInterfaceImpl. value2 gets the caller's
     * argument and value1 a fixed literal.
     */
    static class InlineBBImpl implements InlineMappingIntegrationTest.InlineBB {
        String value2;
        String value1;
        private InlineBBImpl cloneBackingBean() {
            InlineBBImpl thisClone = new InlineBBImpl();
            thisClone.value2 = value2;
            thisClone.value1 = value1;
            return thisClone;
        }

        @Override
        public String value2() {
            return value2;
        }

        @Override
        public String value1() {
            return value1;
        }

        @Override
        public String toString() {
            return "{\n" +
                    "value2 = " + (value2 != null ? value2.toString() : "null") + ",\n" +
                    "value1 = " + (value1 != null ? value1.toString() : "null") + ",\n" +
                    "}";
        }
    }

    /**
     * Top bean. Its clone deep-copies midBB and keeps null as null.
     */
    static class RootBBImpl implements InlineMappingIntegrationTest.RootBB {
        InlineMappingIntegrationTest.MidBB midBB;
        private RootBBImpl cloneBackingBean() {
            RootBBImpl thisClone = new RootBBImpl();
            thisClone.midBB = midBB != null ? ((MidBBImpl) midBB).cloneBackingBean() : null;
            return thisClone;
        }

        @Override
        public InlineMappingIntegrationTest.MidBB midBB() {
            return midBB;
        }

        @Override
        public String toString() {
            return "{\n" +
                    "midBB = " + (midBB != null ? midBB.toString() : "null") + ",\n" +
                    "}";
        }
    }

    /**
     * Middle bean. Its clone deep-copies both children, and each cast assumes the Impl classes in
     * this file.
     */
    static class MidBBImpl implements InlineMappingIntegrationTest.MidBB {
        InlineMappingIntegrationTest.InlineBB inlineBB;
        InlineMappingIntegrationTest.LowestBB lowestBB;
        private MidBBImpl cloneBackingBean() {
            MidBBImpl thisClone = new MidBBImpl();
            thisClone.inlineBB = inlineBB != null ? ((InlineBBImpl) inlineBB).cloneBackingBean() : null;
            thisClone.lowestBB = lowestBB != null ? ((LowestBBImpl) lowestBB).cloneBackingBean() : null;
            return thisClone;
        }

        @Override
        public InlineMappingIntegrationTest.InlineBB inlineBB() {
            return inlineBB;
        }

        @Override
        public InlineMappingIntegrationTest.LowestBB lowestBB() {
            return lowestBB;
        }

        @Override
        public String toString() {
            return "{\n" +
                    "inlineBB = " + (inlineBB != null ? inlineBB.toString() : "null") + ",\n" +
                    "lowestBB = " + (lowestBB != null ? lowestBB.toString() : "null") + ",\n" +
                    "}";
        }
    }

    /**
     * Lowest bean, which holds a single String that is copied by reference when cloned.
     */
    static class LowestBBImpl implements InlineMappingIntegrationTest.LowestBB {
        String lowValue;
        private LowestBBImpl cloneBackingBean() {
            LowestBBImpl thisClone = new LowestBBImpl();
            thisClone.lowValue = lowValue;
            return thisClone;
        }

        @Override
        public String lowValue() {
            return lowValue;
        }

        @Override
        public String toString() {
            return "{\n" +
                    "lowValue = " + (lowValue != null ? lowValue.toString() : "null") + ",\n" +
                    "}";
        }
    }

    /**
     * Root level. Its parentStack is empty when started from the static entry points.
     */
    static class RootInterfaceImpl implements InlineMappingIntegrationTest.RootInterface {
        final RootBBImpl backingBean;
        final Deque<Object> parentStack;
        private RootInterfaceImpl(Deque parentStack) {
            this.backingBean = new RootBBImpl();
            this.parentStack = new ArrayDeque(parentStack);
        }
        private RootInterfaceImpl(RootBBImpl backingBean, Deque parentStack) {
            this.backingBean = backingBean.cloneBackingBean();
            this.parentStack = new ArrayDeque(parentStack);
        }

        @Override
        public InlineMappingIntegrationTest.MidInterface goTo() {
            Deque newStack =  new ArrayDeque(this.parentStack);
            RootBBImpl currentBackingBean = backingBean.cloneBackingBean();
            newStack.push(currentBackingBean);
            MidBBImpl nextBackingBean = new MidBBImpl();
            return new MidInterfaceImpl(nextBackingBean, newStack);
        }

        @Override
        public InlineMappingIntegrationTest.RootBB close() {
            RootBBImpl nextBackingBean = backingBean.cloneBackingBean();
            return InlineMappingIntegrationTest.MyCommand.myCommand(nextBackingBean);
        }
    }

    static class MidInterfaceImpl implements InlineMappingIntegrationTest.MidInterface {
        final MidBBImpl backingBean;
        final Deque<Object> parentStack;
        private MidInterfaceImpl(Deque parentStack) {
            this.backingBean = new MidBBImpl();
            this.parentStack = new ArrayDeque(parentStack);
        }
        private MidInterfaceImpl(MidBBImpl backingBean, Deque parentStack) {
            this.backingBean = backingBean.cloneBackingBean();
            this.parentStack = new ArrayDeque(parentStack);
        }

        @Override
        public InlineMappingIntegrationTest.RootInterface add() {
            Deque newStack =  new ArrayDeque(this.parentStack);
            MidBBImpl currentBackingBean = backingBean.cloneBackingBean();
            RootBBImpl parentBackingBean = ((RootBBImpl) newStack.pop()).cloneBackingBean();
            parentBackingBean.midBB = currentBackingBean.cloneBackingBean();
            return new RootInterfaceImpl(parentBackingBean, newStack);
        }

        @Override
        public InlineMappingIntegrationTest.LowestInterface addInlineToChild(java.lang.String value) {
            InlineBBImpl inlineBackingBean = new InlineBBImpl();
            inlineBackingBean.value2 = value;
            inlineBackingBean.value1 = "!!!";

            Deque newStack =  new ArrayDeque(this.parentStack);
            MidBBImpl currentBackingBean = backingBean.cloneBackingBean();
            // The inline bean is attached without cloning because it was just created and nothing
            // else refers to it.
            currentBackingBean.inlineBB = inlineBackingBean;
            newStack.push(currentBackingBean);
            LowestBBImpl nextBackingBean = new LowestBBImpl();
            return new LowestInterfaceImpl(nextBackingBean, newStack);
        }

        @Override
        public InlineMappingIntegrationTest.MidInterface addInline(java.lang.String value) {
            InlineBBImpl inlineBackingBean = new InlineBBImpl();
            inlineBackingBean.value2 = value;
            inlineBackingBean.value1 = "!!!";

            MidBBImpl nextBackingBean = backingBean.cloneBackingBean();
            nextBackingBean.inlineBB = inlineBackingBean;
            return new MidInterfaceImpl(nextBackingBean, parentStack);
        }

        @Override
        public InlineMappingIntegrationTest.RootInterface addInlineToParent(java.lang.String value) {
            InlineBBImpl inlineBackingBean = new InlineBBImpl();
            inlineBackingBean.value2 = value;
            inlineBackingBean.value1 = "!!!";

            Deque newStack =  new ArrayDeque(this.parentStack);
            MidBBImpl currentBackingBean = backingBean.cloneBackingBean();
            currentBackingBean.inlineBB = inlineBackingBean;
            RootBBImpl parentBackingBean = ((RootBBImpl) newStack.pop()).cloneBackingBean();
            parentBackingBean.midBB = currentBackingBean.cloneBackingBean();
            return new RootInterfaceImpl(parentBackingBean, newStack);
        }
    }

    /**
     * Lowest level. It is reached only through addInlineToChild, which leaves a MidBBImpl on top
     * of the stack.
     */
    static class LowestInterfaceImpl implements InlineMappingIntegrationTest.LowestInterface {
        final LowestBBImpl backingBean;
        final Deque<Object> parentStack;
        private LowestInterfaceImpl(Deque parentStack) {
            this.backingBean = new LowestBBImpl();
            this.parentStack = new ArrayDeque(parentStack);
        }
        private LowestInterfaceImpl(LowestBBImpl backingBean, Deque parentStack) {
            this.backingBean = backingBean.cloneBackingBean();
            this.parentStack = new ArrayDeque(parentStack);
        }

        @Override
        public InlineMappingIntegrationTest.MidInterface add(java.lang.String value) {
            Deque newStack =  new ArrayDeque(this.parentStack);
            LowestBBImpl currentBackingBean = backingBean.cloneBackingBean();
            currentBackingBean.lowValue = value;
            MidBBImpl parentBackingBean = ((MidBBImpl) newStack.pop()).cloneBackingBean();
            parentBackingBean.lowestBB = currentBackingBean.cloneBackingBean();
            return new MidInterfaceImpl(parentBackingBean, newStack);
        }
    }

    /**
     * Static entry points. Each one starts from a new empty root bean and an empty stack.
     */
    public static 
    InlineMappingIntegrationTest.MidInterface goTo() {
        return new RootInterfaceImpl(new ArrayDeque()).goTo();
    }

    public static InlineMappingIntegrationTest.RootBB close() {
        return new RootInterfaceImpl(new ArrayDeque()).close();
    }

}
