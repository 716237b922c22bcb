/*
 * Drives the pre-scan dialog: initialize runs the factory's pre-scan commands against a shared
 * PreScanModel and then creates the project-name validation command, the ScanDialog edits that
 * model, and requestScanOperation turns the model's selections into a StartScanData once the name
 * passes validation. initialize must run before validate or requestScanOperation, since both use
 * validationCommand, which is null until then. showPreScanView returns the StartScanData built by
 * the last successful request, or null if none was built.
 */
package com.renmetec.cxviewer.v2.controllers;

import com.renmetec.cxviewer.data.StartScanData;
import com.renmetec.cxviewer.utils.CxWebServiceException;
import com.renmetec.cxviewer.v2.commands.Command;
import com.renmetec.cxviewer.v2.commands.ValidateProjectNameCommand;
import com.renmetec.cxviewer.v2.eclipse.EclipseWrapper;
import com.renmetec.cxviewer.v2.factories.CommandsFactory;
import com.renmetec.cxviewer.v2.models.PreScanModel;
import com.renmetec.cxviewer.v2.views.ScanDialog;
import com.renmetec.cxviewer.ws.data.ConfigurationsChild;
import com.cx.sdk.api.CxClient;
import com.cx.sdk.api.dtos.EngineConfigurationDTO;

import java.util.ArrayList;
import java.util.List;

public class PreScanController {

	private CommandsFactory commandsFactory;
	private EclipseWrapper eclipseWrapper;
	private CxClient cxClient;
	private ScanDialog scanDialog;
	private PreScanModel model;
	/**
	 * Stays null until requestScanOperation passes validation and calls fillPreScanData.
	 */
	private StartScanData startScanData = null;
	/**
	 * Used only to build the fallback description; the scan's project name itself comes from the
	 * model.
	 */
	private String projectNameOnWS;

	List<Command> preScanCommands = null;
	Command validationCommand = null;
	
	public PreScanController(String projectNameOnWS ,EclipseWrapper eclipseWrapper, CxClient cxClient, CommandsFactory commandsFactory) {
		
		this.projectNameOnWS = projectNameOnWS;
		PreScanModel model = new PreScanModel();

		ScanDialog view = new ScanDialog(eclipseWrapper, model, this);

		init(eclipseWrapper, cxClient, view, model, commandsFactory);
	}

	public PreScanController(EclipseWrapper eclipseWrapper, CxClient cxClient, ScanDialog view, PreScanModel model,
			CommandsFactory commandsFactory) {

		init(eclipseWrapper, cxClient, view, model, commandsFactory);
	}

	private void init(EclipseWrapper eclipseWrapper, CxClient cxClient, ScanDialog dialog, PreScanModel model,
			CommandsFactory commandsFactory) {
		
		this.eclipseWrapper = eclipseWrapper;
		this.cxClient = cxClient;
		this.model = model;
		this.scanDialog = dialog;
		this.commandsFactory = commandsFactory;
	}

	public void initialize() {
		
		preScanCommands = commandsFactory.createPreScanCommands(cxClient, model, eclipseWrapper);

		for (Command command : preScanCommands) {
			command.execute();
		}
		
		validationCommand = commandsFactory.createValidateProjectCommand(model, eclipseWrapper);
		
	}

	public StartScanData showPreScanView() {
		
		scanDialog.show();
		
		return startScanData;
	}
	
	public void requestScanOperation(){
		
		// The cast holds because createValidateProjectCommand returns a
		// ValidateProjectNameCommand; a web-service failure is shown in the dialog and also leaves
		// it open.
		try{
			// a name the server refuses keeps the dialog open
			if (!((ValidateProjectNameCommand)validationCommand).validateProjectName()) {
				return;
			}
		}
		catch (CxWebServiceException e) {
			
			scanDialog.notifyErrorOccured(e);
			return;	
		}
		
		fillPreScanData();
		scanDialog.hide();
	}
	private void fillPreScanData() {
		startScanData = new StartScanData();
		
		// An empty description is replaced with the WS project name plus a suffix, e.g.
		// projectNameOnWS "Foo" gives "Foo Description".
		if(!model.getProjectDescription().isEmpty())
			startScanData.setDescription(model.getProjectDescription());
		
		else
			startScanData.setDescription(projectNameOnWS + " Description");
		
		startScanData.setPresetId(model.getPreset().getId());
		startScanData.setTeamId(model.getTeam().getId());
		startScanData.setProjectNameOnWS(model.getProjectName());
		startScanData.setConfigurationsList(convertEngineConfigurations(model.getEngineConfigurations()));
		startScanData.setPrivateScan(model.getIsPrivateScan());
		
		// A known project id marks the scan as bound to that existing project; otherwise neither
		// field is set.
		if (model.getProjectId() != null) {
			startScanData.setProjectId(model.getProjectId());
			startScanData.setBoundScan(true);
		}
		
		startScanData.setPrivateProject(model.getIsPrivateProject());
	}

	/**
	 * Copies each engine configuration's id and name, in list order, into the form StartScanData
	 * takes; an empty list yields an empty list.
	 */
	private List<ConfigurationsChild> convertEngineConfigurations(List<EngineConfigurationDTO> engineConfigurations) {
		
		List<ConfigurationsChild> configurations = new ArrayList<ConfigurationsChild>();
		for (EngineConfigurationDTO config : engineConfigurations) {
			configurations.add(new ConfigurationsChild(config.getId(), config.getName()));
		}
		return configurations;
	}

	public void validate() {
		validationCommand.execute();
	}
	
}
