/*
 * Converts a path response from the service into the plugin's ScanResultPath model, copying the
 * path id, similarity id and comment, and adapting each node through ScanResultPathNode.adaptNode.
 * The model is built only when the response has the expected type. Any other response leaves the
 * field untouched and raises no error, so getPathModel can return null.
 */
package com.renmetec.cxviewer.ws.results;

import com.renmetec.cxviewer.data.ScanResultPath;
import com.renmetec.cxviewer.data.ScanResultPathNode;
import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSBasicRepsonse;
import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSPathNode;
import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSResponceResultPath;
import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSResultPath;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

public class GetResultPathAdapter extends SimpleResult {

    private ScanResultPath pluginPathModel;

    @Override
    protected void parseReturnValue(Element returnValueNode)  {
        
    }

    @Override
    protected void parseReturnValue(CxWSBasicRepsonse response)  {
            
        
        if (response instanceof CxWSResponceResultPath) {
            CxWSResponceResultPath pathResponse = (CxWSResponceResultPath) response;
            CxWSResultPath engPath = pathResponse.getPath();
            pluginPathModel = new ScanResultPath();
            pluginPathModel.setPathId(engPath.getPathId());
            pluginPathModel.setSimilarityId(engPath.getSimilarityId());
            pluginPathModel.setComment(engPath.getComment());
            // Both the node container and its inner list are checked for null; when either is
            // missing, setPathNodes is not called on the model.
            if (engPath.getNodes() != null && engPath.getNodes().getCxWSPathNode() != null) {
                List<CxWSPathNode> cxwsPathNode = engPath.getNodes().getCxWSPathNode();
                // Presized to the source count, and node order is preserved one to one, so three
                // engine nodes give three plugin nodes in the same order.
                List<ScanResultPathNode> pluginNodes = new ArrayList<ScanResultPathNode>(cxwsPathNode.size());
                for (CxWSPathNode engPathNode : cxwsPathNode) {
                    pluginNodes.add(ScanResultPathNode.adaptNode(engPathNode));
                }
                pluginPathModel.setPathNodes(pluginNodes);
            }

        }
    }

    public ScanResultPath getPathModel() {
        return pluginPathModel;
    }
}
